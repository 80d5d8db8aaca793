/*
 * On pull-to-refresh, rebuilds the first-page URL from the stored doctor id and passes it to
 * loadMessages, whose MessageCallback replaces the list.
 */
package com.elrivia.windflower_doctor.fragment;

import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.view.OnRefreshListener;

class MessageRefreshListener implements OnRefreshListener {
    final MessageFragment fragment;

    MessageRefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh() {
        // Passes the URL as an argument, so the fragment's requestUrl field is left unchanged.
        fragment.loadMessages("http://api.doctorapp.example/api/doctor/getMessages?doctorId="+
                AppPreferences.getInstance(fragment.getActivity()).getDoctorId()+"&message=0&size=10&type=1");
    }
}
