/*
 * A callback handed the adapter position of a tapped list item.
 */
package app.invitation.listeners;

public interface ClickCallback {
    void onItemClick(int position);
}
