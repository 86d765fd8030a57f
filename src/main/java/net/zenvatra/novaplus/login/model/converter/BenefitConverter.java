package net.zenvatra.novaplus.login.model.converter;

import kotlin.i0;

import net.zenvatra.novaplus.domain.Benefit;
import net.zenvatra.novaplus.networking.model.response.AppInitResponse;

import org.jetbrains.annotations.l;

/**
 * A converter of {@link AppInitResponse.Benefit} API responses into {@link Benefit} domain models.
 */
@i0(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lnet/zenvatra/novaplus/login/model/converter/a;", "", "Lnet/zenvatra/novaplus/networking/model/response/AppInitResponse$Benefit;", "apiBenefit", "Lnet/zenvatra/novaplus/domain/Benefit;", "a", "(Lnet/zenvatra/novaplus/networking/model/response/AppInitResponse$Benefit;)Lnet/zenvatra/novaplus/domain/Benefit;", "login_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface BenefitConverter {
  /**
   * Converts a {@link AppInitResponse.Benefit} API response into a {@link Benefit} domain model.
   *
   * @param apiBenefit the API response to convert
   * @return the converted domain model
   */
  @l
  Benefit convert(@l AppInitResponse.Benefit apiBenefit);
}
