/*
 * Declares the single mapping from the networking layer's account removal button model to the
 * domain AccountRemovalButton.
 */
package net.zenvatra.novaplus.domain.converter;

import org.jetbrains.annotations.NotNull;

import net.zenvatra.novaplus.domain.AccountRemovalButton;
import net.zenvatra.novaplus.networking.model.response.ApiAccountRemovalButton;

public interface AccountRemovalButtonConverter {

	@NotNull
	AccountRemovalButton convert(@NotNull ApiAccountRemovalButton apiRemovalButton);
}
