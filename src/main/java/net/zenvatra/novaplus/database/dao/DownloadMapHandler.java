/*
 * Function object that casts its argument to a HashMap, passes it to the held DownloadDaoImpl's
 * fillAdditionalData, and returns Unit.a.
 */
package net.zenvatra.novaplus.database.dao;

import java.util.HashMap;

import kotlin.Unit;

public final class DownloadMapHandler implements kotlin.jvm.functions.l {
    public final DownloadDaoImpl target;
    
    public DownloadMapHandler(DownloadDaoImpl target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object map) {
        target.fillAdditionalData((HashMap) map);
        return Unit.a;
    }
}
