package com.dornenex.common.base;

import androidx.fragment.app.Fragment;

/**
 * @ClassName ParentFragment
 */
public abstract class ParentFragment extends Fragment {
}
