package app.item.listener;

import net.calnolix.bestapp.logic.pojo.Item;

/**
 * Told when a row of an item list is clicked.
 */
public interface ItemListener {
    /**
     * Given the Item of the clicked row.
     */
    void onItemClick(Item item);
}
