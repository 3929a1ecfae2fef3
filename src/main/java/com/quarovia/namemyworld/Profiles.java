package com.quarovia.namemyworld;

import android.app.Fragment;

/**
 * Drawer position 0. The profile tabs of DrawerActivity show over content_frame, so this fragment
 * holds nothing of its own.
 */
public class Profiles extends Fragment {

}
