package rk.android.app.pixelsearch.activities.adapter.calendar;

/**
 * One calendar event found by a search: its title, start time in epoch milliseconds, location
 * (may be null) and the event id used to open it.
 */
public class CalendarEvent {
    public String title;
    public long startTime;
    public String location;
    public long eventId;

    public CalendarEvent(String title, long startTime, String location, long eventId) {
        this.title = title;
        this.startTime = startTime;
        this.location = location;
        this.eventId = eventId;
    }
}
