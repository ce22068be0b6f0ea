/*
 * Holds the process-wide skin state and walks view trees to apply skin attributes recorded in view
 * tags. initResources, called directly or through loadSkin with a skin package's context, builds
 * the shared SkinResources and reloads the flags from boolean resources. While changeSkinEnabled
 * is false, applySkin and setSkinAttr do nothing. A view's attributes are kept as a string like
 * skin#name:ref;name:ref; under the ViewIdResources.skin_tag key, moved there from the plain tag
 * when first seen. Each name:ref pair is dispatched to the SkinAttrType with that attribute name,
 * and failures are swallowed, so a bad entry leaves the view as it was.
 */
package com.jalroria.android.commonlibrary.changeskin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jalroria.android.commonlibrary.util.ViewFontManager;

import app.resource.ViewIdResources;

import org.apache.commons.lang3.StringUtils;

/**
 * Apart from loadingSkinPackage, skin state lives in static fields, so every instance, including
 * the shared one from getInstance, reads the same resources and flags.
 */
public class SkinManager {
    public static boolean changeSkinEnabled = false;//是否进行主题替换
    public static boolean useNewSkin = false;//是否采用新主题
    // 判断平板还是手机的变量
    public static boolean judgePadOrPhone = true;
    // 判断是否是平板的变量
    public static boolean isPad = true;
    public static Context appContext;//应用上下文
    public static boolean pendingSkinChange = false;

    /**
     * True only inside loadSkin, so that initResources skips its own applyFont call; loadSkin then
     * applies fonts to the activity.
     */
    public boolean loadingSkinPackage = false;//是否正在通过包名加载皮肤


    private static SkinManager instance;
    /**
     * Passed to every SkinResources as the name suffix; null there means names are used as they
     * are.
     */
    private static String skinSuffix;
    /**
     * Replaced by initResources, or built lazily by getSkinResources once appContext is known.
     */
    private static SkinResources skinResources = null;

    public SkinManager() {
    }

    /**
     * 通过皮肤包名加载制定的皮肤
     *
     * @param act         要换肤的目标界面的context
     * @param skinPkgName 皮肤包名
     */
    public void loadSkin(Activity act, String skinPkgName) {
        // A null activity or a blank package name is ignored, and the current skin stays in place.
        if (act == null || !StringUtils.isNotBlank(skinPkgName))
            return;
        try {
            loadingSkinPackage = true;
            // Context for the named installed package; NameNotFoundException is thrown if the
            // package is absent, which is logged and leaves the current skin in place.
            Context skinContext = act.createPackageContext(skinPkgName, 0);
            initResources(skinContext);
            ViewFontManager.getInstance().applyFont(act);
        } catch (PackageManager.NameNotFoundException ex) {
            Log.w("主题替换", "skin package not found: " + skinPkgName, ex);
        } finally {
            // Cleared on every path so that later initResources calls apply fonts again.
            loadingSkinPackage = false;
        }
    }

    public static boolean isPadLayout(Context mCtx) {
        // Masks screenLayout down to its size bits; LARGE and XLARGE are the only size values at
        // or above SCREENLAYOUT_SIZE_LARGE, so both count as pad.
        return (mCtx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Rebuilds the shared SkinResources from the context's application context, or from the
     * context itself if it has none, and reloads the flags. A missing is_change_skin or
     * is_use_new_skin resource reads as false, which turns skinning off.
     */
    public void initResources(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            skinResources = new SkinResources(appContext.getResources(), appContext.getPackageName(), skinSuffix);
            changeSkinEnabled = getSkinResources().getBoolean("is_change_skin");
            useNewSkin = getSkinResources().getBoolean("is_use_new_skin");
            // getBooleanString returns an empty string for a missing resource, where getBoolean
            // would report false. Only an existing resource overwrites judgePadOrPhone; otherwise
            // its previous value, initially true, is kept.
            if (!"".equals(getSkinResources().getBooleanString("is_judge_pad_or_photo"))) {
                judgePadOrPhone = getSkinResources().getBoolean("is_judge_pad_or_photo");
                Log.i("主题替换", "isJudgePadOrPhoto(是否检测平板还是手机):" + judgePadOrPhone);
            }
            isPad = isPadLayout(context);
            Log.i("主题替换", "ischangeskin(是否进行主题替换):" + changeSkinEnabled);
            Log.i("主题替换", "isUseNewSkin(是否用新主题):" + useNewSkin);
            Log.i("主题替换", "isPad(是否是平板):" + isPad);

            // During loadSkin, fonts are applied to the activity afterwards instead.
            if (!loadingSkinPackage) {
                ViewFontManager.getInstance().applyFont(context);
            }
        }
    }

    /**
     * Returns null when skinning is off or no resources exist yet, and also when the named
     * drawable is missing.
     */
    public Drawable getSkinDrawable(String name) {
        if (changeSkinEnabled && getSkinResources() != null) {
            return getSkinResources().getDrawable(name);
        } else {
            return null;
        }
    }

    public void applySkin(View view) {
        // While changeSkinEnabled is false, skin tags are neither applied nor moved out of plain
        // tags.
        if (changeSkinEnabled && view != null) {
            applySkinRecursive(view);
        }
    }

    public void setSkinAttr(View view, String attrName, String attrRefName) {
        // Stores the pair in the view's skin tag before applying it, so a later applySkin pass
        // applies it again; blank names are ignored.
        if (changeSkinEnabled && view != null) {
            if (view != null && StringUtils.isNotBlank(attrName) && StringUtils.isNotBlank(attrRefName)) {
                saveSkinTag(view, attrName, attrRefName);
                applyAttr(getSkinResources(), view, attrName, attrRefName);
            }
        }
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    public SkinResources getSkinResources() {
        // Returns null while both skinResources and appContext are unset; applyAttr then does
        // nothing.
        if (skinResources == null) {
            if (appContext != null) {
                skinResources = new SkinResources(appContext.getResources(), appContext.getPackageName(), skinSuffix);
            }
        }
        return skinResources;
    }

    /**
     * 配置View以及子View的主题属性（递归）
     *
     * @param root
     */
    private void applySkinRecursive(View root) {
        // A group gets its own tag applied here. checkViewGroup applies each leaf child's tag and
        // returns false, so only child groups recurse, and a leaf passed as root is handled
        // entirely by checkViewGroup. An exception stops the remaining siblings at this level
        // only, since each recursive call catches its own.
        try {
            if (checkViewGroup(root)) {
                applySkinFromTag(root);

                int childCountOfRoot = ((ViewGroup) root).getChildCount();

                for (int i = 0; i < childCountOfRoot; i++) {
                    View skinChild = ((ViewGroup) root).getChildAt(i);
                    if (checkViewGroup(skinChild)) {
                        applySkinRecursive(skinChild);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 校验是否继续递归
     *
     * @param skinParent
     */
    private boolean checkViewGroup(View skinParent) {
        // Has a side effect: a view that is not a ViewGroup gets its skin tag applied before false
        // is returned.
        if (skinParent instanceof ViewGroup) {
            return true;
        } else {
            applySkinFromTag(skinParent);
            return false;
        }
    }

    /**
     * 应用主题属性
     *
     * @param view
     */
    private void applySkinFromTag(View view) {
        // The skin_tag slot wins over the plain tag, and a value there that is not a valid skin
        // string is removed. For example, skin#background:bg_main;textColor:txt_main; splits into
        // skin and background:bg_main;textColor:txt_main;.
        if (view.getTag(ViewIdResources.skin_tag) != null) {
            String skinTagStr = view.getTag(ViewIdResources.skin_tag).toString();
            if (isSkinTag(skinTagStr)) {
                String[] attrs = skinTagStr.split("#");
                applyAttrs(view, attrs);
            } else {
                view.setTag(ViewIdResources.skin_tag, null);
            }
        } else if (view.getTag() != null) {// 如果有皮肤属性，则将皮肤属性保存至skin_tag，同时清除tag
            String skinTagStr = view.getTag().toString();
            if (isSkinTag(skinTagStr)) {
                view.setTag(ViewIdResources.skin_tag, skinTagStr);
                view.setTag(null);
                String[] attrs = skinTagStr.split("#");
                applyAttrs(view, attrs);
            }
        }
    }

    private boolean isSkinTag(String skinTagStr) {
        // Valid only with exactly one '#' and 'skin' before it. skin#a:b; passes and skin#a#b
        // gives three parts and fails. skin# also fails, because split drops the trailing empty
        // part and leaves one.
        String[] tagString = skinTagStr.split("#");
        if (tagString.length == 2) {
            if (tagString[0].equals("skin")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 针对每个具体属性进行换肤处理
     *
     * @param view
     * @param attrs
     */
    private void applyAttrs(View view, String[] attrs) {
        // attrs[1] exists because callers pass only strings accepted by isSkinTag. Entries without
        // exactly one ':', such as textColor or a:b:c, are skipped, and split drops the empty
        // piece after a trailing ';'.
        String[] attrFields = attrs[1].split(";");
        for (String attr : attrFields) {
            String[] fields = attr.split(":");
            if (fields.length == 2) {
                applyAttr(getSkinResources(), view, fields[0], fields[1]);
            }
        }
    }

    /**
     * Compares attrName against each SkinAttrType in a fixed order and applies only the first
     * match. The names are all distinct, so an unknown name matches none and changes nothing. A
     * null skinResources skips everything, and any exception from a lookup or widget setter is
     * swallowed.
     */
    private void applyAttr(SkinResources skinResources, View view, String attrName,
                           String attrRefName) {
        try {
            if (skinResources != null) {
                if (!tryApplyAttr(SkinAttrType.BACKGROUND, skinResources, view, attrName, attrRefName))
                    if (!tryApplyAttr(SkinAttrType.TEXTCOLOR, skinResources, view, attrName, attrRefName))
                        if (!tryApplyAttr(SkinAttrType.TEXTCOLORHINT, skinResources, view, attrName, attrRefName))
                            if (!tryApplyAttr(SkinAttrType.SRC, skinResources, view, attrName, attrRefName))
                                if (!tryApplyAttr(SkinAttrType.BUTTON, skinResources, view, attrName, attrRefName))
                                    if (!tryApplyAttr(SkinAttrType.LAYOUTWIDTH, skinResources, view, attrName, attrRefName))
                                        if (!tryApplyAttr(SkinAttrType.LAYOUTHEIGHT, skinResources, view, attrName, attrRefName))
                                            if (!tryApplyAttr(SkinAttrType.TEXTSIZE, skinResources, view, attrName, attrRefName))
                                                if (!tryApplyAttr(SkinAttrType.TEXT_SIZE_EXT, skinResources, view, attrName, attrRefName))
                                                    if (!tryApplyAttr(SkinAttrType.TEXT_SIZE_IN_CURRENT_TEXTSIZE_STYLE, skinResources, view, attrName, attrRefName))
                                                        if (!tryApplyAttr(SkinAttrType.TEXT, skinResources, view, attrName, attrRefName))
                                                            if (!tryApplyAttr(SkinAttrType.DRAWABLESTART, skinResources, view, attrName, attrRefName))
                                                                if (!tryApplyAttr(SkinAttrType.DRAWABLELEFTA, skinResources, view, attrName, attrRefName))
                                                                    if (!tryApplyAttr(SkinAttrType.DRAWABLELEFTABIG, skinResources, view, attrName, attrRefName))
                                                                        if (!tryApplyAttr(SkinAttrType.DRAWABLETOP, skinResources, view, attrName, attrRefName))
                                                                            tryApplyAttr(SkinAttrType.DIVIDER, skinResources, view, attrName, attrRefName);
            }
        } catch (Exception ex) {
        }
    }

    private boolean tryApplyAttr(SkinAttrType attrType, SkinResources skinResources,
                                 View view, String attrName, String attrRefName) {
        // A name match returns true even if the attribute type then ignores the view because of
        // its type, and that still ends the chain in applyAttr.
        if (attrType.getAttrName().equals(attrName)) {
            attrType.applyAttr(view, attrRefName, skinResources);
            return true;
        }
        return false;
    }

    private void saveSkinTag(View view, String attrName, String attrRefName) {
        // Merges with the existing skin string so that earlier attributes survive; a failure
        // leaves the tag unchanged.
        try {
            String preTag = getSkinTag(view);
            String tag = buildSkinTag(preTag, attrName, attrRefName);
            view.setTag(ViewIdResources.skin_tag, tag);
        } catch (Exception e) {
        }
    }

    private String getSkinTag(View view) {
        // Normalizes tags the same way applySkinFromTag does and returns the current valid skin
        // string, or an empty string when there is none; an invalid skin_tag value is removed.
        String preTag = "";
        if (view.getTag(ViewIdResources.skin_tag) != null) {
            preTag = view.getTag(ViewIdResources.skin_tag).toString();
            if (!isSkinTag(preTag)) {
                view.setTag(ViewIdResources.skin_tag, null);
                preTag = "";
            }
        } else if (view.getTag() != null) {// 如果有皮肤属性，则将皮肤属性保存至skin_tag，同时清除tag
            preTag = view.getTag().toString();
            if (isSkinTag(preTag)) {
                view.setTag(ViewIdResources.skin_tag, preTag);
                view.setTag(null);
            } else {
                preTag = "";
            }
        }
        return preTag;
    }

    private String buildSkinTag(String preTag, String attrName, String attrRefName) {
        // Rebuilds the string entry by entry, dropping malformed entries and swapping the ref of
        // every entry whose name matches. For example, from skin#background:bg_a;textColor:c1;,
        // textColor with c2 gives skin#background:bg_a;textColor:c2;, while src with ic gives
        // skin#background:bg_a;textColor:c1;src:ic;. An empty preTag yields just skin#src:ic;.
        String tag = "skin#";
        boolean skinExist = false;
        //如果同名的属性已经配置，进行覆盖
        if (!preTag.equals("") && isSkinTag(preTag)) {
            String[] skinTagStr = preTag.split("#");
            String[] attrFields = skinTagStr[1].split(";");
            for (String preAttr : attrFields) {
                String[] fields = preAttr.split(":");
                if (fields.length == 2) {
                    String preName = fields[0];
                    String preRefName = fields[1];
                    if (preName.equals(attrName)) {
                        preRefName = attrRefName;
                        skinExist = true;
                    }
                    tag = tag + preName + ":" + preRefName + ";";
                }
            }
        }

        //同名的属性不存在，则新增该属性
        if (!skinExist) {
            tag = tag + attrName + ":" + attrRefName + ";";
        }

        return tag;
    }
}
