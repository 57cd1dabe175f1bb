/*
 * Holds one static flag, false until assigned, that MainActBooster reads when back is pressed.
 */
package com.garvetro.baseapp.booster;

public class GlobalVars {

    public static boolean CH_DATE;

}
