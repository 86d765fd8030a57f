/*
 * Creates MediaControllerImpl instances and keeps a strong reference to each one in a static list
 * until destroy is called with it.
 */
package com.valsafen.mediacodec.bridge;

import com.valsafen.android.internal.mediacontroller.MediaControllerImpl;

import java.util.ArrayList;
import java.util.List;

public class MediaControllerFactory {

	private static final List<MediaController> controllers = new ArrayList<>();

	public static MediaController create() {
		MediaController controller = new MediaControllerImpl();
		controllers.add(controller);
		return controller;
	}

	public static void destroy(MediaController controller) {
		// A controller that is not in the list is left as it is, and no error is raised.
		controllers.remove(controller);
	}
}
