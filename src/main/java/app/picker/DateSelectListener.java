package app.picker;

import java.util.Date;

/**
 * Told the date picked in {@link app.files.DateFormats#showPicker}; returning false keeps the user
 * picking.
 */
public interface DateSelectListener {
    boolean onDateSelected(Date date);
}
