// Stand-in for the card-stack library's item-removed listener: told, after a card
// leaves the stack, how many cards are left (shown and waiting).
package com.mindorks.placeholderview.listeners;

public interface ItemRemovedListener {
    void onItemRemoved(int count);
}
