/*
 * Shows a histogram of menstruation records, which are reloaded through MenstruationDao and handed
 * to the chart each time the fragment builds its view.
 */
package com.dornenex.nutritionscale.secretary;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornenex.nutritionscale.secretary.db.MenstruationDao;
import com.dornenex.nutritionscale.secretary.view.HistogramView;

import java.util.List;

public class AnalyzeFrament extends Fragment {

    private View view;
    private HistogramView hv;
    private MenstruationDao mtDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The HistogramView is created once and reused when the fragment recreates its view, so hv
        // and view always refer to the same object.
        if (view == null) {
            hv = new HistogramView(getActivity());
            view = hv;
        }
        mtDao = new MenstruationDao(getActivity());
        // Records are re-read on every onCreateView, so the chart shows the stored data as of each
        // time the view is rebuilt.
        List<MenstruationModel> mtmList = mtDao.getMTModelList(0L, 0L);
        hv.setHistogramList(mtmList);

        return view;
    }
}
