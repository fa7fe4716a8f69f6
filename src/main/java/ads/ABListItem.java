/*
 * Read-only holder for one list entry: title, description, phone number, and integer rating, type
 * and image color. Values are only read through the getters and printed by toString, since no
 * setters are present.
 */
package ads;

public class ABListItem {
    private String title;
    private String description;
    private String phoneNumber;
    private int rating;
    private int type;
    private int imageColor;

    @Override
    public String toString() {
        // Rating is printed before phoneNumber, which differs from the field order, so log lines
        // list the fields in this sequence.
        return "ABListItem{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", rating=" + rating +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", type=" + type +
                ", imageColor=" + imageColor +
                '}';
    }

    public int getRating() {
        return rating;
    }

    public int getImageColor() {
        return imageColor;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }
}
