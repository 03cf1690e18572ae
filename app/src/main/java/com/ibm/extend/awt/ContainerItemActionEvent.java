package com.ibm.extend.awt;

import java.awt.Point;
import java.awt.event.ActionEvent;

/*
    Title: ContainerItemActionEvent
    Description: An action on an item of a DataContainer. The item action is one
                 of ITEM_COLLAPSING (1), ITEM_EXPANDING (2), POPUP_REQUEST (3),
                 ITEM_DOUBLE_CLICKED (4) and COLUMN_CLICKED (5); for a column
                 click the event carries the column number instead of an item.
                 A popup request also carries where the popup menu belongs.
*/
public class ContainerItemActionEvent extends ActionEvent
{
    public static final int ITEM_COLLAPSING = 1;
    public static final int ITEM_EXPANDING = 2;
    public static final int POPUP_REQUEST = 3;
    public static final int ITEM_DOUBLE_CLICKED = 4;
    public static final int COLUMN_CLICKED = 5;

    /**
     * This array is indexed by item action. Entry 0 is unused because actions start at 1.
     */
    private static final String[] COMMANDS = { "", "collapse", "expand", "popup", "open", "column" };

    private int itemAction;
    private Object target;
    private Point popupLocation;

    public ContainerItemActionEvent(Object source, int itemAction, Object target)
    {
        // No modifier keys.
        this(source, itemAction, target, 0);
    }

    public ContainerItemActionEvent(Object source, int itemAction, Object target, int modifiers)
    {
        // An action outside 1..5 gets an empty command string but keeps its number in itemAction.
        super(source, ACTION_PERFORMED,
              (itemAction > 0 && itemAction < COMMANDS.length) ? COMMANDS[itemAction] : "", modifiers);
        this.itemAction = itemAction;
        this.target = target;
    }

    public int getItemAction()
    {
        return itemAction;
    }

    /** The item acted on, or null for a column click. */
    public ContainerItem getContainerItem()
    {
        return (target instanceof ContainerItem) ? (ContainerItem) target : null;
    }

    /** The column clicked, or -1 when the event is about an item. */
    public int getColumn()
    {
        // A column click carries an Integer target; any other target gives -1.
        return (target instanceof Integer) ? ((Integer) target).intValue() : -1;
    }

    public Point getPopupLocation()
    {
        return popupLocation;
    }

    public void setPopupLocation(Point popupLocation)
    {
        this.popupLocation = popupLocation;
    }
}
