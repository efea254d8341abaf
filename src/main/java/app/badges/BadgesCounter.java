package app.badges;

/**
 * The unread count that the server last reported for the inbox badge; 0 after logout.
 */
public final class BadgesCounter {
    private volatile int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void update(int count) {
        this.count = count;
    }
}
