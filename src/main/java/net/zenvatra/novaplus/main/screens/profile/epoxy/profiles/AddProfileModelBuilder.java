package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles;

import android.view.View;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import kotlin.Unit;

/**
 * Chainable setters for AddProfileModel. Each returns the builder, so calls can be strung together
 * in any order.
 */
public interface AddProfileModelBuilder {
  /**
   * set a stable and unique id for this model
   *
   * @param id
   */
  AddProfileModelBuilder setId(long id);

  /**
   * set a stable and unique id for this model
   *
   * @param id1
   * @param id2
   */
  AddProfileModelBuilder setId(long id1, long id2);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   */
  AddProfileModelBuilder setId(@q0 CharSequence key);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   * @param other
   */
  AddProfileModelBuilder setId(@q0 CharSequence key, @q0 CharSequence... other);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   * @param id
   */
  AddProfileModelBuilder setId(@q0 CharSequence key, long id);

  /**
   * set a stable and unique id for this model
   *
   * @param ids
   */
  AddProfileModelBuilder setId(@q0 Number... ids);

  AddProfileModelBuilder setOnBind(o1<AddProfileModel, View> onBind);

  /**
   * Unlike the other listeners, the unbind callback takes no arguments and is given neither the
   * model nor the view.
   */
  AddProfileModelBuilder setOnUnbind(kotlin.jvm.functions.Function0<Unit> onUnbind);

  AddProfileModelBuilder setOnDetach(t1<AddProfileModel, View> onDetach);

  AddProfileModelBuilder setOnVisibilityChanged(u1<AddProfileModel, View> onVisibilityChanged);

  AddProfileModelBuilder setOnVisibilityStateChanged(
      v1<AddProfileModel, View> onVisibilityStateChanged);

  AddProfileModelBuilder setSpanSizeOverride(@q0 e0.c spanSizeOverride);

  AddProfileModelBuilder setLayoutRes(@j0 int layoutRes);
}
