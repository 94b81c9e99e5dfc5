package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.dbmodule.Device;

import java.util.List;

/**
 * The bound scales, one row each with name and address.
 */
public class DeviceListAdapter extends BaseAdapter {
    public final Context context;
    public List<Device> deviceList;

    public DeviceListAdapter(Context context, List<Device> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    public void setData(List<Device> deviceList) {
        this.deviceList = deviceList;
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceList == null ? 0 : deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_device, null);
            convertView.findViewById(R.id.tv_un_bind).setVisibility(View.GONE);
        }
        Device device = deviceList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_device_name)).setText(device.getDeviceName());
        ((TextView) convertView.findViewById(R.id.tv_mac)).setText(device.getDeviceAddress());
        return convertView;
    }
}
