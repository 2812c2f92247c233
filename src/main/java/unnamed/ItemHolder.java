/*
 * Mutable wrapper around one ListItemData, exposed through the public item field.
 */
package unnamed;

public class ItemHolder
{
    public ListItemData item;

    public ItemHolder(ListItemData item)
    {
        this.item = item;
    }
}
