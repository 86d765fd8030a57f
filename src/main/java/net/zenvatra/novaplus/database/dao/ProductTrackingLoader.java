/*
 * Wraps a DownloadDao2 as a one-argument Kotlin function that casts its argument to HashMap,
 * passes it to loadContents and returns Unit.
 */
package net.zenvatra.novaplus.database.dao;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductTrackingLoader implements Function1 {
  public final DownloadDao2 relatedRowsDao;

  public ProductTrackingLoader(DownloadDao2 relatedRowsDao) {
    this.relatedRowsDao = relatedRowsDao;
  }

  @Override
  public final Object invoke(Object p0) {
    relatedRowsDao.loadContents((HashMap) p0);
    return Unit.INSTANCE;
  }
}
