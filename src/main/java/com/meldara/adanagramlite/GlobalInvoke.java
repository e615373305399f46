/*
 * Exposes one shared static ParamsHandler, which stays null until some code assigns it.
 */
package com.meldara.adanagramlite;

import com.meldara.adanagramlite.proc.ParamsHandler;

public class GlobalInvoke {
    public static ParamsHandler paramsHandler;
}
