/*
 * Holds a note's title, date, colour, rank and pinned flag as plain mutable fields, set through
 * the constructor and changed one at a time by setters.
 */
package ads;

public class Note {

    private String title;
    private long date;
    private int color;
    /**
     * Rank has no setter, so it keeps the value given to the constructor.
     */
    private int rank;
    private boolean pinned;

    public Note(String title, long date, int color, int rank, boolean pinned) {
        this.title = title;
        this.date = date;
        this.color = color;
        this.rank = rank;
        this.pinned = pinned;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Only title, colour and date are printed; rank and pinned are left out.
        return "Title: " + title + ", Color: " + color + ", Date: " + date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public int getRank() {
        return rank;
    }

    public long getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPinned() {
        return pinned;
    }


}
