/*
 * Computes each feed item's divider flags from its style in DividerStyles; by the code's own
 * comments, showTitle drives the bottom divider and showSource the top. applyDividers walks the
 * list once and lets a CONTENT_DIVIDER item clear its neighbours' adjacent dividers. It then calls
 * fixEdgeDividers to hide the outer dividers of the first and last items. Both methods change the
 * items in place.
 */
package feed.divider;

import app.feed.item.NewsItem;
import app.feed.item.NewsItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置资讯列表的分割线
 */
public class DividerUtils {
    /**
     * 根据每个item及其前后item的分割线类型，设置各item的分割线显示
     */
    public static void applyDividers(List<NewsItem> items) {
        // Also guards fixEdgeDividers, which reads items.get(0) and would throw on an empty list.
        if (items.isEmpty()) {
            return;
        }
        long start = System.currentTimeMillis();

        //已被上一条内容分割线隐藏顶部的索引
        List<Integer> topDividers = new ArrayList<>();
        int itemSize = items.size();
        // Later passes can overwrite flags set earlier. For example, with [TEXT_ONE_PIC,
        // LAST_READ_POSITION, SHORT_VIDEO_GROUP], item 0 first gets showTitle true. Item 1 then
        // sets it false, clears item 2's showSource and records index 2, so item 2's own pass
        // keeps its top divider hidden.
        for (int index = 0; index < itemSize; ++index) {
            //获取当前item，分析当前类型样式
            NewsItem itemData = items.get(index);
            // Null for unmapped types; such items match no branch and keep whatever flags they
            // already had.
            DividerStyles.DividerType dividerType = DividerStyles.getInstance().getDividerType(itemData.itemType);

            if (dividerType == DividerStyles.DividerType.CONTENT_DIVIDER) {
                //设置上一条资讯底部分割样式
                if (index > 0) {
                    //获取上一条资讯数据
                    NewsItem lastItem = items.get(index - 1);
                    DividerStyles.DividerType lastDividerType = DividerStyles.getInstance().getDividerType(lastItem.itemType);
                    if (lastDividerType == DividerStyles.DividerType.BOTTOM_DIVIDER) {
                        lastItem.showTitle = false;
                    } else if (lastDividerType == DividerStyles.DividerType.TOP_AND_BOTTOM_DIVIDER) {
                        lastItem.showTitle = false;
                    }
                }
                //下一条资讯为上下分割类型时，隐藏其顶部分割
                int nextIndex = index + 1;
                if (nextIndex < itemSize) {
                    NewsItem nextItem = items.get(nextIndex);
                    if (DividerStyles.getInstance().getDividerType(nextItem.itemType) == DividerStyles.DividerType.TOP_AND_BOTTOM_DIVIDER) {
                        nextItem.showSource = false;
                        topDividers.add(nextIndex);
                    }
                }
            } else if (dividerType == DividerStyles.DividerType.TOP_AND_BOTTOM_DIVIDER) {
                //上一条为底部分割类型时，隐藏其底部分割
                if (index > 0) {
                    NewsItem lastItem = items.get(index - 1);
                    if (DividerStyles.getInstance().getDividerType(lastItem.itemType) == DividerStyles.DividerType.BOTTOM_DIVIDER) {
                        lastItem.showTitle = false;
                    }
                }

                //当前资讯显示底部分割，顶部分割未被隐藏时也显示
                NewsItem currentItem = items.get(index);
                currentItem.showTitle = true;
                // topDividers holds the indices whose top divider a preceding CONTENT_DIVIDER item
                // already hid.
                if (!topDividers.contains(index)) {
                    currentItem.showSource = true;
                }
            } else if (dividerType == DividerStyles.DividerType.BOTTOM_DIVIDER) {
                itemData.showTitle = true;
            }
        }

        long end = System.currentTimeMillis();
        // Runs last so the edge rules win over anything the loop set.
        fixEdgeDividers(items);
    }

    /**
     * 统一修复
     * 1）处理列表首个资讯顶部分割线
     * 2）处理列表最后一个资讯底部分割线
     */
    public static void fixEdgeDividers(List<NewsItem> items) {
        //处理第一个资讯顶部分割线
        NewsItem firstItem = items.get(0);
        NewsItemType firstType = firstItem.itemType;
        if (DividerStyles.getInstance().getDividerType(firstType) == DividerStyles.DividerType.TOP_AND_BOTTOM_DIVIDER) {
            firstItem.showSource = false;
        }

        //处理最后一个资讯底部分割线
        NewsItem lastItem = items.get(items.size() - 1);
        NewsItemType lastType = lastItem.itemType;
        // A last item that is CONTENT_DIVIDER or unmapped is left as it is.
        DividerStyles.DividerType lastDividerType = DividerStyles.getInstance().getDividerType(lastType);
        if (lastDividerType == DividerStyles.DividerType.TOP_AND_BOTTOM_DIVIDER) {
            //隐藏底部分割线
            lastItem.showTitle = false;
        } else if (lastDividerType == DividerStyles.DividerType.BOTTOM_DIVIDER) {
            //隐藏底部分割线
            lastItem.showTitle = false;
        }
    }
}
