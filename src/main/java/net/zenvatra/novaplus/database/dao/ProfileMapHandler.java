/*
 * Function object that casts its argument to a HashMap, passes it to the held UserProfileDaoImpl's
 * loadFields, and returns Unit.INSTANCE.
 */
package net.zenvatra.novaplus.database.dao;

import java.util.HashMap;

import kotlin.Unit;

public final class ProfileMapHandler implements kotlin.jvm.functions.Function1 {
    public final UserProfileDaoImpl target;
    
    public ProfileMapHandler(UserProfileDaoImpl target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object map) {
        target.loadFields((HashMap) map);
        return Unit.INSTANCE;
    }
}
