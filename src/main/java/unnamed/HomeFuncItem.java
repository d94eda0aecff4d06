/*
 * Holds a room id, title and selection flag for one function entry; equality and hashing use the
 * room id alone.
 */
package unnamed;

import com.tuya.smart.homepage.family.adapter.item.IHomeFuncItem;

/**
 * Function Item
 *
 */
public class HomeFuncItem implements IHomeFuncItem {

    private String title;
    //room id
    private long roomId;
    private boolean selected;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only the exact class compares equal, so a subclass instance never equals a base instance
        // with the same room id.
        if (o == null || getClass() != o.getClass()) return false;

        HomeFuncItem that = (HomeFuncItem) o;

        // Title and selection are ignored: two items for room 5 with different titles are equal,
        // so sets treat them as one.
        return roomId == that.roomId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit room id into an int, matching equals.
        return (int) (roomId ^ (roomId >>> 32));
    }
}
