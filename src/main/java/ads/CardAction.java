/*
 * Holds one card action with type, name and topic id, and converts it to and from a JSONObject
 * under the keys "type", "name" and "topic-id". getTypeCode turns the name into a numeric card
 * code and ignores the type. fromJson and toJson are static and neither keeps state, so a round
 * trip through them gives the same three strings.
 */
package ads;

import org.json.JSONException;
import org.json.JSONObject;

public class CardAction {

    public String type;
    public String name;
    public String topicId;

    /**
     * Empty strings rather than nulls, so fromJson leaves "" for any key it cannot read.
     */
    public CardAction() {
        this.type = "";
        this.name = "";
        this.topicId = "";
    }

    public CardAction(String type, String name, String topicId) {
        this.type = type;
        this.name = name;
        this.topicId = topicId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Each key is read in its own try block, so one missing or non-string key does not stop the
     * others. {"name":"maps"} yields type "", name "maps" and topicId "".
     */
    public static CardAction fromJson(JSONObject cardObject) {
        CardAction cardAction = new CardAction();
        try {
            cardAction.setType(cardObject.getString("type"));
        } catch (JSONException e) {
        }

        try {
            cardAction.setName(cardObject.getString("name"));
        } catch (JSONException e) {

        }

        try {
            // The hyphenated key must match the one written by toJson, or the topic id is lost on
            // a round trip.
            cardAction.setTopicId(cardObject.getString("topic-id"));
        } catch (JSONException e) {
        }

        return cardAction;
    }

    /**
     * A null action gives null, not an empty object, so callers must check the result.
     */
    public static JSONObject toJson(CardAction cardAction) {
        if (cardAction == null) {
            return null;
        }

        JSONObject retObj = new JSONObject();

        try {
            retObj.put("type", cardAction.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            retObj.put("name", cardAction.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            retObj.put("topic-id", cardAction.getTopicId());
        } catch (JSONException e) {
        }

        return retObj;
    }
    /**
     * Maps the name to a fixed code by exact, case-sensitive match, for example "maps" gives 320
     * and "car_block" gives 650; any name not listed gives 0. The codes do not follow the order of
     * the cases. Name must not be null, because a Java switch on a null String throws
     * NullPointerException.
     */
    public int getTypeCode() {
        int nameCode = 0;
        // Logs name and type before the lookup, under the tag "CardListAction".
        androidx.activity.LogLine.appendAndLog(androidx.activity.LogLine.start("name = ").append(name).append(",      type = "), type,
                "CardListAction");
        switch (name) {
            case "ads":
                nameCode = 360;
                break;
            case "maps":
                nameCode = 320;
                break;
            case "callinfo":
                nameCode = 300;
                break;
            case "corona":
                nameCode = 321;
                break;
            case "bannerfree":
                nameCode = 380;
                break;
            case "helpus":
                nameCode = 390;
                break;
            case "nativeaction":
                nameCode = 400;
                break;
            case "carousel":
                nameCode = 410;
                break;
            case "contactinfo":
                nameCode = 420;
                break;
            case "greetings":
                nameCode = 430;
                break;
            case "reminder":
                nameCode = 440;
                break;
            case "rate":
                nameCode = 450;
                break;
            case "searchgoogle":
                nameCode = 460;
                break;
            case "calllog":
                nameCode = 480;
                break;
            case "warn":
                nameCode = 370;
                break;
            case "abentry":
                nameCode = 350;
                break;
            case "email":
                nameCode = 340;
                break;
            case "nativead":
                nameCode = 500;
                break;
            case "quotes":
                nameCode = 520;
                break;
            case "facts":
                nameCode = 510;
                break;
            case "search":
                nameCode = 690;
                break;
            case "car_settings":
                nameCode = 640;
                break;
            case "car_block":
                nameCode = 650;
                break;
            case "car_addcontact":
                nameCode = 620;
                break;
            case "car_fastreply":
                nameCode = 610;
                break;
            case "car_callback":
                nameCode = 600;
                break;
            case "car_sendsms":
                nameCode = 630;
                break;
            case "car_native":
                nameCode = 660;
                break;
            case "favourite":
                nameCode = 670;
                break;
            case "no_answer":
                nameCode = 680;
                break;
            case "feature":
                nameCode = 720;
                break;
            case "alternative_card":
                nameCode = 740;
                break;

        }
        return nameCode;
    }


}
