/*
 * Event object carrying an int verify value; the mutable static VERIFY holds 1.
 */
package com.elrivia.windflower_doctor.eventBus;

public class DoctorBeenRefresh {
    private int mVerify ;
    public static int VERIFY = 1;
    public DoctorBeenRefresh(int verify){
        mVerify = verify;
    }

    public int getVerify(){
        return mVerify;
    }


}
