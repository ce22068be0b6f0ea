/*
 * Computes pixel sizes for catalog cells that flow left to right and wrap when a row reaches
 * tableWidth. Callers set the text style, optionally padding and cell margins, and call
 * measureSampleText; that order matters because calcItemSize measures everything against
 * sampleWidth and sampleHeight, which stay 0 until then, and textSize stays 0 until setTextStyle.
 * computeRowHeights then stamps each item with its display size and line number and returns one
 * height per row, and computeTotalHeight adds a bottom margin per row. addItemContainer and
 * getLastItemContainer build the row views with the same cellBottom margin.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.display.DensityUtils;

import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.BaseTwoDimensionDTO;
import com.jalroria.android.reportlibrary.widget.ExtTextViewWithMeasure;
import com.jalroria.android.reportplugin.R;

import java.util.ArrayList;
import java.util.List;

public class CatalogLayoutHelper {
    private float textSize;//字体大小
    private int lineSpacing;//字体行间距
    private LayoutInflater inflater;//布局加载器
    private Context context;//上下文
    /**
     * The width of this reference string, at the current font size, is the standard cell width
     * that longer texts are compared with.
     */
    private static String sampleText = "联盟 789";//测试字符串
    private int sampleWidth = 0;//被测字符串最大元素的宽度
    private int sampleHeight = 0;//被测字符串的高度
    /**
     * These resource ids are only recorded here; textSize and lineSpacing are filled from
     * resources by setTextStyle.
     */
    private int textSizeRes = R.dimen.table2_text_size;//字体大小
    private int lineSpacingRes = R.dimen.table2_text_lineSpacing;//字体行间距
    /**
     * Multiplies lineSpacing for each wrapped line in calcItemSize.
     */
    private int lineMultiplier = 1;//行数的倍数
    private int paddingTop = 7;//元素四周空隙高度
    private int paddingBottom = 7;//元素四周空隙高度
    private int paddingLeft = 7;//元素四周空隙宽度
    private int paddingRight = 7;//元素四周空隙宽度
    private int marginResId;//资源ID
    /**
     * Default cell margins in pixels, used until setCellMargins replaces them with resource
     * values.
     */
    private int cellTop = 0;//元素四周空间高度
    private int cellBottom = 5;//元素四周空间高度
    private int cellLeft = 5;//元素四周空间宽度
    private int cellRight = 5;//元素四周空间宽度
    /**
     * Row width limit: computeRowHeights starts a new row once the running width reaches it, and
     * calcItemSize caps wide cells to it.
     */
    private int tableWidth;//表格宽度


    public void setTableWidth(int tableWidth){
        this.tableWidth = tableWidth;
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public CatalogLayoutHelper(Context context,int tableWidth) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.tableWidth = tableWidth;
    }

    /**
     * One dimension resource sets all four paddings to the same pixel offset.
     */
    public void setPadding(int resId) {
        marginResId = resId;
        paddingTop = paddingBottom = paddingLeft = paddingRight = context.getResources().getDimensionPixelOffset(resId);
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getCellBottom() {
        return cellBottom;
    }

    public int getCellLeft() {
        return cellLeft;
    }

    /**
     * Each resource is read as a pixel offset.
     */
    public void setCellMargins(int cellLeftResId, int cellTopResId, int cellRightResId, int cellBottomResId) {
        cellLeft = context.getResources().getDimensionPixelOffset(cellLeftResId);
        cellTop = context.getResources().getDimensionPixelOffset(cellTopResId);
        cellRight = context.getResources().getDimensionPixelOffset(cellRightResId);
        cellBottom = context.getResources().getDimensionPixelOffset(cellBottomResId);
    }

    /**
     * 设置文字样式
     *
     * @param textSizeRes
     * @param lineSpacingRes
     */
    public void setTextStyle(int textSizeRes, int lineSpacingRes) {
        this.textSizeRes = textSizeRes;
        this.lineSpacingRes = lineSpacingRes;
        // getDimensionPixelOffset truncates to an int, so textSize holds whole pixels even though
        // it is a float.
        textSize = context.getResources().getDimensionPixelOffset(textSizeRes);
        lineSpacing = context.getResources().getDimensionPixelOffset(lineSpacingRes);
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * 按当前字体大小测量测试字符串的宽度和行高。
     */
    public void measureSampleText() {
        // Must run after setTextStyle; with the initial textSize of 0 the measured sample would
        // not match the real font.
        int[] result = measureText(textSize, sampleText);
        sampleWidth = result[0];
        sampleHeight = result[1];
    }

    /**
     * The view fills its parent and takes only horizontal margins from cellLeft and cellRight,
     * with no top or bottom margin.
     */
    public void applyMeasureLayout(ExtTextViewWithMeasure textView, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(cellLeft, 0, cellRight, 0);
        textView.setLayoutParams(params);
    }

    /**
     * 添加元素框
     *
     * @param rowItem 表格控件
     * @param height  行高
     */
    public void addItemContainer(ViewGroup rowItem, int height) {
        // Inflated without a parent, so the layout params are set explicitly; the bottom margin of
        // cellBottom matches what computeTotalHeight adds per row.
        View itemContainer = inflater.inflate(R.layout.report_catalog_item_container, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.setMargins(0, 0, 0, cellBottom);
        itemContainer.setLayoutParams(layoutParams);
        rowItem.addView(itemContainer);
    }

    public LinearLayout getLastItemContainer(ViewGroup rowItem) {
        // rowItem must already have a child; with none, getChildAt(-1) returns null and the
        // findViewById call throws NullPointerException.
        return rowItem.getChildAt(rowItem.getChildCount() - 1).findViewById(R.id.iten_container);
    }

    /**
     * 测量被测字符串的高度和宽度。
     *
     * @param textSize      字体大小
     * @param text          被测字符串
     * @return 计算结果：宽度，高度。
     */
    public int[] measureText(float textSize, String text) {
        int result[] = new int[2];

        Paint testPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        testPaint.setTextSize(textSize);

        // The measured width is truncated to whole pixels.
        int textWidth = (int) testPaint.measureText(text);

        Paint.FontMetrics fontMetrics = testPaint.getFontMetrics();
        // FontMetrics.top is negative, so descent minus top is the full line height, rounded up.
        // Example: top -30.2 and descent 7.1 give ceil(37.3) = 38.
        int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top);

        result[0] = textWidth;
        result[1] = textHeight;
        return result;
    }

    /**
     * 计算单个表格元素的高度和宽度。
     * 即计算出单一单元格的尺寸。
     *
     * @param textWidth     原始文字宽度
     * @return 计算结果：宽度，高度
     */
    public int[] calcItemSize(int textWidth) {
        int width;
        int height;
        // Texts no wider than the sample get the fixed standard width; wider texts span a whole
        // number of standard cells.
        if (textWidth > sampleWidth) {
            int contentWidth = paddingLeft + textWidth + paddingRight + cellLeft + cellRight;//包含文本内容在内的总宽度
            int defaultTableLineItemWidth = sampleWidth + paddingLeft + paddingRight + cellLeft + cellRight;//默认单元格宽度
            // Ceiling division of the content width by the standard cell width. Example: paddings
            // 7, cell margins 5 and sampleWidth 60 give a standard width of 84; textWidth 100
            // gives contentWidth 124, and 124 % 84 = 40 > 0, so thisRowCount = 2.
            int thisRowCount = contentWidth % defaultTableLineItemWidth > 0 ? contentWidth / defaultTableLineItemWidth + 1 : contentWidth / defaultTableLineItemWidth;
            // Continuing the example: width = 2 * (84 + 14) - 10 = 186, so textWidth 100 fits and
            // the height stays one sample line.
            width = thisRowCount * (defaultTableLineItemWidth + paddingLeft + paddingRight) - cellLeft - cellRight;//宽度

            // Example: with tableWidth 150, 186 exceeds it, so width becomes 150 - 10 - 14 = 126;
            // rowNum is ceil(100 / 126) = 1, so height = sampleHeight + lineSpacing.
            if (width > tableWidth) {//宽度超过表格宽度，按表格宽度折行
                width = tableWidth - cellLeft - cellRight - paddingLeft - paddingRight;
                int rowNum = textWidth % width > 0 ? textWidth / width + 1 : textWidth / width;
                height = (sampleHeight) * (rowNum) + (lineSpacing * lineMultiplier) * rowNum;
            } else if (textWidth <= width) {
                height = sampleHeight;
            } else {
                int rowNum = textWidth % width > 0 ? textWidth / width + 1 : textWidth / width;
                height = (sampleHeight) * (rowNum) + (lineSpacing * lineMultiplier) * rowNum;
            }
        } else {
            // Horizontal padding is counted twice on each side here; with sampleWidth 60 and
            // padding 7 this gives 60 + 28 = 88.
            width = sampleWidth + paddingLeft + paddingRight + paddingLeft + paddingRight;
            height = sampleHeight;
        }

        int[] itemSize = new int[2];
        itemSize[0] = width;
        // Top and bottom padding are added in every branch, so even an empty name yields
        // sampleHeight + 14 with the default padding.
        itemSize[1] = height + (paddingTop + paddingBottom);//高度加上四周留出的空隙。
        return itemSize;
    }

    /**
     * 计算每一行的高度
     * @param rowDatas
     * @return 每行的高度集合
     */
    public List<Integer> computeRowHeights(List rowDatas) {
        // An empty list returns an empty list of heights.
        int thisRowHeight = 0;
        int lineNum = 0;//记录是第几行
        int lineTotalWidth = 0;
        final List<Integer> rowHeights = new ArrayList<>();
        for (int i = 0; i < rowDatas.size(); i++) {
            // Every element must be a BaseTwoDimensionDTO, otherwise this cast throws
            // ClassCastException.
            BaseTwoDimensionDTO data = (BaseTwoDimensionDTO) rowDatas.get(i);//数据
            if(rowDatas.get(i) instanceof BaseTwoDimensionDTO){
                data = (BaseTwoDimensionDTO) rowDatas.get(i);
            }
            String contentStr = data.getName();//数据的名字
            int[] size = measureText(textSize, contentStr);//测试文字的宽度和高度
            int tempWidth = size[0];//接收文字的返回宽度
            int tempHeight = size[1];//接收文字的返回高度
            int[] tableSize = calcItemSize(tempWidth);

            int width = tableSize[0];//控件宽度
            int height = tableSize[1];//控件高度

            //设置该数据的宽度和长度
            data.setDisplayWidth(width);
            data.setDisplayHeight(height);
            data.setLineNum(lineNum);

            // Each item adds its width plus both cell margins to the running row width. Example:
            // tableWidth 300 and three items 120 wide with margins 5 give 130, 260 and then 390,
            // so the third item triggers the wrap.
            lineTotalWidth = lineTotalWidth + cellLeft + width + cellRight;//当前行累计的宽度
            if (lineTotalWidth >= tableWidth) {
                // thisRowHeight is still 0 only when no earlier item set a height for this row, so
                // the current item's height is used instead.
                if (thisRowHeight == 0) {//如果行高等于0, 即上一行没有读取到,将当前的行高作为这一行的行高
                    rowHeights.add(height);
                } else {//行高不等于0, 即上一行已经有了行高，就将高度最高的那个纳入进来
                    rowHeights.add(thisRowHeight);//将较高的值已经放入,下一行重新开始赋值,
                }
                if(0 <= height){
                    thisRowHeight = height;
                }else{
                    thisRowHeight = 0;
                }
                lineNum =lineNum + 1;
                // The running width restarts with the item that caused the wrap, which begins the
                // new row (130 in the example).
                lineTotalWidth = width + cellLeft;
                lineTotalWidth = lineTotalWidth + cellRight;
            }

            // Outside a wrap this tracks the tallest item of the current row; the last item's row
            // is added here, because rows are otherwise added only when a later item overflows
            // them.
            if(lineTotalWidth < tableWidth){//表格总宽度必须是大于这一行加起来的宽度
                if (thisRowHeight <= height) {//将较高的那个纳入进来
                    thisRowHeight = height;
                }
                if (i == (rowDatas.size() - 1)) {//如果这是最后一个数据，那么将该行的高度纳入行高集合
                    rowHeights.add(thisRowHeight);
                }
            }
        }
        return rowHeights;
    }

    //计算总高度
    public int computeTotalHeight(List<Integer> rowHeights) {
        // Example: row heights [40, 60] with cellBottom 5 give 100 plus 2 * 5, which is 110.
        int totalRowHeight = 0;
        //循环累加每一行的高度
        for (int i = 0; i < rowHeights.size(); i++) {
            totalRowHeight = totalRowHeight + rowHeights.get(i);
        }
        //累加的每一行需要添加底部分割线的高度
        int bottomCellMarginHeight = (rowHeights.size()) * cellBottom;//累加的每一行需要添加底部分割线的高度
        return totalRowHeight + bottomCellMarginHeight;
    }
}
