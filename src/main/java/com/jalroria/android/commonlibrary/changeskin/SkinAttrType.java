/*
 * Maps each skinnable attribute name to the code that applies a named skin resource to a view.
 * Each constant stores the attribute name that SkinManager compares against a tag entry. It
 * overrides applyAttr to look the reference name up through SkinResources and push the result into
 * the view, usually only when the view is of the matching widget type. SkinResources reports a
 * missing resource as null, zero or an empty string, and most constants then leave the view
 * untouched. The two bounds helpers size compound and button drawables from the view's text size,
 * and use a screen-derived size for other views.
 */
package com.jalroria.android.commonlibrary.changeskin;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.util.ViewFontManager;

import app.display.DensityUtils;
import app.display.ScreenUtils;

/**
 * SkinManager.tryApplyAttr selects constants by equality on getAttrName, and the chain stops at
 * the first match, so each attribute name must stay unique.
 */
public enum SkinAttrType {
    /**
     * A name that resolves to a drawable sets it as the background; otherwise the same name is
     * tried as a color.
     */
    BACKGROUND("background") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            Drawable drawable = skinResources.getDrawable(attrValueRefName);
            if (drawable != null) {
                view.setBackgroundDrawable(drawable);
            } else {
                // getColor is the only SkinResources lookup that throws
                // Resources.NotFoundException instead of returning a default, so this catch is
                // what leaves the background unchanged when neither resource exists.
                try {
                    view.setBackgroundColor(skinResources.getColor(attrValueRefName));
                } catch (Resources.NotFoundException e) {
                }
            }
        }
    },
    /**
     * A zero dimension is the not-found value from SkinResources, so nothing changes then.
     * Otherwise fresh LinearLayout.LayoutParams replace the view's params, with the width passed
     * through DensityUtils.dpToPx and the height copied from getHeight(), which is 0 before the
     * view's first layout.
     */
    LAYOUTWIDTH("layout_width") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            float width = skinResources.getDimension(attrValueRefName);
            if (width != 0) {
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(view.getContext(), width), view.getHeight());
                view.setLayoutParams(linearLayoutParams);
            }
        }
    },
    /**
     * Mirror of LAYOUTWIDTH: the height comes from the dimension via DensityUtils.dpToPx, and the
     * width is the view's current getWidth().
     */
    LAYOUTHEIGHT("layout_height") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            float height = skinResources.getDimension(attrValueRefName);
            if (height != 0) {
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(view.getWidth(), DensityUtils.dpToPx(view.getContext(), height));
                view.setLayoutParams(linearLayoutParams);
            }
        }
    },
    /**
     * Only ImageView instances take a src; other views and missing drawables are ignored.
     */
    SRC("src") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            if (view instanceof ImageView) {
                Drawable src = skinResources.getDrawable(attrValueRefName);
                if (src != null) {
                    ((ImageView) view).setImageDrawable(src);
                }
            }
        }
    },
    /**
     * Uses a ColorStateList so that a color selector keeps its per-state colors; a plain color
     * resource also loads, as a single-state list.
     */
    TEXTCOLOR("textColor") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            if (view instanceof TextView) {
                ColorStateList colorStateList = skinResources.getColorStateList(attrValueRefName);
                if (colorStateList != null) {
                    ((TextView) view).setTextColor(colorStateList);
                }
            }
        }
    },
    TEXTCOLORHINT("textColorHint") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            if (view instanceof TextView) {
                ColorStateList colorStateList = skinResources.getColorStateList(attrValueRefName);
                if (colorStateList != null) {
                    ((TextView) view).setHintTextColor(colorStateList);
                }
            }
        }
    },
    /**
     * A zero from getDimension means the dimension was not found, so the text size is kept.
     */
    TEXTSIZE("textSize") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            if (view instanceof TextView) {
                float size = skinResources.getDimension(attrValueRefName);
                if (size != 0) {
                    ((TextView) view).setTextSize(size);
                }
            }
        }
    },
    /**
     * Does not consult skinResources: the reference name goes to ScreenUtils.getTextSizeByLevel,
     * and a zero result leaves the size unchanged.
     */
    TEXT_SIZE_EXT("textSizeExt") {// 以像素为单位设置字体大小
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            if (view instanceof TextView) {
                float size = ScreenUtils.getTextSizeByLevel(view.getContext(), attrValueRefName);
                if (size != 0) {
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
        }
    },
    /**
     * Applied to any view type; ViewFontManager receives the view and the reference name
     * unchanged, and skinResources is not used.
     */
    TEXT_SIZE_IN_CURRENT_TEXTSIZE_STYLE("textSizeStyle") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            ViewFontManager.getInstance().applyTextSizeStyle(view, attrValueRefName);
        }
    },
    /**
     * An empty string is what SkinResources returns for a missing name, so a skin string cannot be
     * used to clear the text.
     */
    TEXT("text") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            if (view instanceof TextView) {
                String text = skinResources.getString(attrValueRefName);
                if (!text.equals("")) {
                    ((TextView) view).setText(text);
                }
            }
        }
    },
    /**
     * With no skin drawable, the current left compound drawable is reused so that it is still
     * resized. Bounds must be set first because setCompoundDrawables draws at the drawable's own
     * bounds. The call replaces all four slots, so top, right and bottom drawables are cleared.
     */
    DRAWABLESTART("drawableStart") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            if (view instanceof TextView) {
                Drawable drawables = skinResources.getDrawable(attrValueRefName);
                if (drawables == null) {
                    drawables = ((TextView) view).getCompoundDrawables()[0];
                }
                setDrawableBounds(drawables, view);
                ((TextView) view).setCompoundDrawables(drawables, null, null, null);
            }
        }
    },
    /**
     * Same behavior as DRAWABLESTART under the drawableLeft name; both write slot 0, the left
     * drawable.
     */
    DRAWABLELEFTA("drawableLeft") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            if (view instanceof TextView) {
                Drawable drawables = skinResources.getDrawable(attrValueRefName);
                if (drawables == null) {
                    drawables = ((TextView) view).getCompoundDrawables()[0];
                }
                setDrawableBounds(drawables, view);
                ((TextView) view).setCompoundDrawables(drawables, null, null, null);
            }
        }
    },
    /**
     * Like DRAWABLELEFTA, but the drawable is sized to twice the text size.
     */
    DRAWABLELEFTABIG("drawableLeftBig") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            if (view instanceof TextView) {
                Drawable drawables = skinResources.getDrawable(attrValueRefName);
                if (drawables == null) {
                    drawables = ((TextView) view).getCompoundDrawables()[0];
                }
                setDrawableBoundsDouble(drawables, view);
                ((TextView) view).setCompoundDrawables(drawables, null, null, null);
            }
        }
    },
    /**
     * Slot 1 of getCompoundDrawables is the top drawable; the left, right and bottom slots are
     * cleared.
     */
    DRAWABLETOP("drawableTop") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            if (view instanceof TextView) {
                Drawable drawables = skinResources.getDrawable(attrValueRefName);
                if (drawables == null) {
                    drawables = ((TextView) view).getCompoundDrawables()[1];
                }
                setDrawableBounds(drawables, view);
                ((TextView) view).setCompoundDrawables(null, drawables, null, null);
            }
        }
    },
    /**
     * Only CheckBox views are handled; the button drawable is sized from the checkbox's text size
     * before it is set.
     */
    BUTTON("button") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            if (view instanceof CheckBox) {
                Drawable left = skinResources.getDrawable(attrValueRefName);
                if (left != null) {
                    setDrawableBounds(left, view);
                    ((CheckBox) view).setButtonDrawable(left);
                }
            }
        }
    },
    /**
     * ListView and LinearLayout set their dividers through different setters; any other view type
     * is ignored.
     */
    DIVIDER("divider") {
        @Override
        public void applyAttr(View view, String attrValueRefName, SkinResources skinResources) {
            if (view instanceof ListView) {
                Drawable divider = skinResources.getDrawable(attrValueRefName);
                if (divider != null) {
                    ((ListView) view).setDivider(divider);
                }
            } else if (view instanceof LinearLayout) {
                Drawable divider = skinResources.getDrawable(attrValueRefName);
                if (divider != null) {
                    ((LinearLayout) view).setDividerDrawable(divider);
                }
            }
        }
    },;
    /**
     * Attribute name that SkinManager.tryApplyAttr matches by equality.
     */
    String attrName;

    /**
     * Sizes the drawable to a square whose side is the TextView's text size in pixels. For
     * example, a 42px text size gives bounds (0, 0, 42, 42). Other views get the size that
     * ScreenUtils computes from SkinManager.appContext. A null drawable is skipped.
     */
    public void setDrawableBounds(Drawable drawable, View view) {
        int icon_T = (int) ScreenUtils.getScaleFactor720(SkinManager.appContext, ScreenUtils.getPercentOfScreen(SkinManager.appContext, 3.0F, true));
        if (view instanceof TextView) {
            icon_T = (int) ((TextView) view).getTextSize();
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, icon_T, icon_T);
        }
    }

    /**
     * Same as setDrawableBounds with the side doubled: a 42px text size gives bounds (0, 0, 84,
     * 84).
     */
    public void setDrawableBoundsDouble(Drawable drawable, View view) {
        int icon_T = (int) ScreenUtils.getScaleFactor720(SkinManager.appContext, ScreenUtils.getPercentOfScreen(SkinManager.appContext, 3.0F, true));
        if (view instanceof TextView) {
            icon_T = (int) ((TextView) view).getTextSize();
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, icon_T * 2, icon_T * 2);
        }
    }

    SkinAttrType(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrName() {
        return attrName;
    }

    /**
     * Each constant implements this with its own lookup and type checks.
     */
    public abstract void applyAttr(View view, String attrValueRefName, SkinResources skinResources);
}
