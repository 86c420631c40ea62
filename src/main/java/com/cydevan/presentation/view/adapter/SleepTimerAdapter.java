/*
 * Renders a list of timer option labels and shows a countdown only beside the selected row.
 * Callers push the remaining time with updateTime and the selected index with setSelected, and
 * neither of these redraws the list. The countdown therefore changes on screen only when
 * setFinished or some other cause makes the list call getView again. Each getView call rebinds the
 * adapter's two view fields to the row being drawn, so those fields always point at the last row
 * rendered.
 */
package com.cydevan.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevan.R;

import java.util.List;

public class SleepTimerAdapter extends ArrayAdapter<String> {

    @BindView(R.id.timer_text)
    TextView timerText;

    @BindView(R.id.main_text)
    TextView mainText;
    private LayoutInflater inflater;
    private List<String> times;
    /**
     * Starts at 0, so the first row shows the countdown until setSelected is called.
     */
    private int selectedTime;
    /**
     * Read as seconds by formatTime, which splits it into minutes and seconds.
     */
    private long currentTime;
    private boolean isFinished;

    /**
     * Constructor
     *
     * @param context  context
     * @param resource resource id
     * @param times    times
     */
    public SleepTimerAdapter(Context context, int resource, List<String> times) {
        super(context, resource, times);
        this.times = times;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Set if the time is done
     *
     * @param isFinished flag
     */
    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
        notifyDataSetChanged();
    }

    /**
     * update time
     *
     * @param finished time left
     */
    public void updateTime(long finished) {
        currentTime = finished;
    }

    /**
     * set selected
     *
     * @param selected select row
     */
    public void setSelected(int selected) {
        selectedTime = selected;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sleep_timer_diolog_list_item, parent, false);
        }
        // The adapter itself is the binding target, so mainText and timerText are overwritten on
        // every call and only refer to the current row until the next getView.
        ButterKnife.bind(this, convertView);
        mainText.setText(times.get(position));

        // The else branch clears the timer text because a recycled row may still hold a countdown
        // from the selected position.
        if (position == selectedTime) {
            timerText.setText(formatTime(currentTime));
        } else {
            timerText.setText("");
        }


        return convertView;

    }

    private String formatTime(long given) {
        // The cast happens before the remainder; for example 125 gives 2 minutes and 5 seconds,
        // and the padding below turns that into -02:05, while 6000 gives -100:00.
        int seconds = (int) given % 60;
        int minutes = (int) (given / 60);

        String minText = minutes < 10 ? "0" : "";
        String secText = seconds < 10 ? "0" : "";

        return "-" + minText + minutes + ":" + secText + seconds;
    }

}
