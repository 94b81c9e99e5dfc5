package unnamed;

import android.view.View;

/**
 * A PK pick posted on the event bus by the history list: the event name (selected or deselected),
 * the record's infoId and its date-time, and the view that shows the pick in the compare bar.
 */
public class EventMessage {

    public String eventName;
    public String infoId;
    public String dateTime;
    public View view;

    public EventMessage(String eventName, String infoId, String dateTime) {
        this.eventName = eventName;
        this.infoId = infoId;
        this.dateTime = dateTime;
    }

    public String getEventName() {
        return eventName;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public String toString() {
        return "EventMessage{eventName=" + eventName + ", infoId=" + infoId + ", dateTime=" + dateTime + "}";
    }
}
