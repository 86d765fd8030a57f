/*
 * Adapts HeartbeatDaoImpl's relation-fetch method into a Kotlin Function1, so RelationUtil can
 * fill each chunk of the product-id map and receive Unit back.
 */
package net.zenvatra.novaplus.database.dao;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HeartbeatDataLoader implements Function1 {
  public final HeartbeatDaoImpl heartbeatDaoImpl;

  public HeartbeatDataLoader(HeartbeatDaoImpl heartbeatDaoImpl) {
    this.heartbeatDaoImpl = heartbeatDaoImpl;
  }

  @Override
  public final Object invoke(Object p0) {
    // The argument must be a HashMap; any other type throws a ClassCastException here.
    heartbeatDaoImpl.__fetchRelationshipHeartbeatDataAsnetCmeNovaplusDatabaseModelHeartbeatData((HashMap) p0);
    return Unit.INSTANCE;
  }
}
