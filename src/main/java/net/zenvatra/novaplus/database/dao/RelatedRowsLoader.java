/*
 * Wraps a UserDao2 as a one-argument Kotlin function that casts its argument to HashMap, hands it
 * to loadProfileLinksForUsers and returns Unit.
 */
package net.zenvatra.novaplus.database.dao;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RelatedRowsLoader implements Function1 {
  public final UserDao2 relatedRowsDaoImpl;

  public RelatedRowsLoader(UserDao2 relatedRowsDaoImpl) {
    this.relatedRowsDaoImpl = relatedRowsDaoImpl;
  }

  @Override
  public final Object invoke(Object p0) {
    // Passing anything other than a HashMap throws a ClassCastException before the DAO is called.
    relatedRowsDaoImpl.loadProfileLinksForUsers((HashMap) p0);
    return Unit.INSTANCE;
  }
}
