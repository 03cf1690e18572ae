package com.ibm.extend.util;

/*
    Title: ItemProcessor
    Description: Callback used by Item.traverse and Item.sort. processItem is
                 called for each item visited, with the data given to traverse;
                 returning false ends the traversal. compareItems orders two
                 items for sort: negative, zero or positive as the first sorts
                 before, with or after the second.
*/
public interface ItemProcessor
{
    public boolean processItem(Item item, Object specialData);

    public int compareItems(Item one, Item two);
}
