/*
 * ListView adapter over a raw list of AlarmData. It counts and indexes the list directly, uses
 * each reminder's id as the row id, and reuses a recycled row's binding instead of inflating a new
 * one.
 */
package reminder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.AlarmData;

import java.util.List;

import databinding.RowAlarmListBinding;

/**
 * The rows of the reminder list, one stored reminder each.
 */
public class AlarmListAdapter extends BaseAdapter {
    private final List mAlarms;

    public AlarmListAdapter(List alarms, AlarmViewModel viewModel) {
        // The list is kept by reference, so later changes to it show only after the adapter is
        // told its data changed.
        mAlarms = alarms;
    }

    @Override
    public int getCount() {
        return mAlarms.size();
    }

    @Override
    public Object getItem(int position) {
        return mAlarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((AlarmData) mAlarms.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowAlarmListBinding binding = convertView == null
                ? DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_alarm_list, parent, false)
                : DataBindingUtil.getBinding(convertView);
        binding.setAlarm((AlarmData) mAlarms.get(position));
        // Applies the new alarm at once, so the returned view is correct before the list draws it.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
