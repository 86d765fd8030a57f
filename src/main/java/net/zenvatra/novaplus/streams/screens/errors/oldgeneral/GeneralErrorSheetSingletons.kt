/*
 * Renders the old general error sheet with fixed sample content, so it can be shown without real
 * error data. The object holds two composable lambdas, one with a one-line message and one with a
 * long multi-paragraph message. Each lambda wraps `OldGeneralErrorSheetContent` in a `Box` painted
 * with the theme background. Button clicks go to a private `ErrorSheetActions` implementation
 * whose methods are empty. Neither lambda takes parameters or reads shared state, so they can be
 * invoked in any order.
 */
package net.zenvatra.novaplus.streams.screens.errors.oldgeneral

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

internal object GeneralErrorSheetSingletons {
    /**
     * Uses the same title, button labels and illustration flag as the long variant; only the
     * message and the actions class differ.
     */
    internal val shortTextSheetContent: @Composable () -> Unit = {
        Box(modifier = Modifier.background(NovaTheme.colors.background)) {
            // `NoOpShortTextActions()` is constructed inside the lambda body, so each composition
            // of this lambda creates a new actions instance.
            OldGeneralErrorSheetContent(
                title = "Title",
                message = "short message",
                primaryButtonText = "Primary button",
                actions = NoOpShortTextActions(),
                secondaryButtonText = "Secondary button",
                shouldHaveIllustration = true
            )
        }
    }

    /**
     * The message is three paragraphs joined with "\n\n" and ending in a single "\n", giving the
     * sheet far more text than the short variant.
     */
    internal val longTextSheetContent: @Composable () -> Unit = {
        Box(modifier = Modifier.background(NovaTheme.colors.background)) {
            // Apart from the message and `NoOpLongTextActions`, these arguments match the
            // short-text call exactly.
            OldGeneralErrorSheetContent(
                title = "Title",
                message = "Lorem ipsum dolor sit amet, " +
                    "consectetuer adipiscing elit. Morbi leo mi, nonummy eget tristique non" +
                    ", rhoncus non leo. Maecenas sollicitudin. " +
                    "Nullam eget nisl. Phasellus rhoncus. Morbi leo mi, nonummy eget tristique non, " +
                    "rhoncus non leo. Sed ut perspiciatis unde omnis iste natus error sit " +
                    "voluptatem accusantium doloremque laudantium, totam rem aperiam, eaque ipsa " +
                    "quae ab illo inventore veritatis et quasi architecto beatae vitae dicta sunt " +
                    "explicabo. Mauris dictum facilisis augue. Duis aute irure dolor in " +
                    "reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla " +
                    "pariatur. Aliquam erat volutpat.\n" +
                    "\n" +
                    "Curabitur sagittis hendrerit ante. Phasellus et lorem id felis nonummy " +
                    "placerat. Praesent id justo in neque elementum ultrices. Nam libero tempore, " +
                    "cum soluta nobis est eligendi optio cumque nihil impedit quo minus id quod " +
                    "maxime placeat facere possimus, omnis voluptas assumenda est, omnis dolor " +
                    "repellendus. Integer malesuada. Donec quis nibh at felis congue commodo. " +
                    "Etiam bibendum elit eget erat. Praesent in mauris eu tortor porttitor " +
                    "accumsan. Integer rutrum, orci vestibulum ullamcorper ultricies, lacus quam " +
                    "ultricies odio, vitae placerat pede sem sit amet enim. Duis viverra diam non " +
                    "justo. Duis risus. Curabitur ligula sapien, pulvinar a vestibulum quis, " +
                    "facilisis vel sapien. Fusce nibh. In rutrum. Cras elementum. Mauris dolor " +
                    "felis, sagittis at, luctus sed, aliquam non, tellus.\n" +
                    "\n" +
                    "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Morbi leo mi, " +
                    "nonummy eget tristique non, rhoncus non leo. Maecenas sollicitudin. Nullam " +
                    "eget nisl. Phasellus rhoncus. Morbi leo mi, nonummy eget tristique non, " +
                    "rhoncus non leo. Sed ut perspiciatis unde omnis iste natus error sit " +
                    "voluptatem accusantium doloremque laudantium, totam rem aperiam, eaque ipsa " +
                    "quae ab illo inventore veritatis et quasi architecto beatae vitae dicta sunt " +
                    "explicabo. Mauris dictum facilisis augue. Duis aute irure dolor in " +
                    "reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla " +
                    "pariatur. Aliquam erat volutpat.\n",
                primaryButtonText = "Primary button",
                actions = NoOpLongTextActions(),
                secondaryButtonText = "Secondary button",
                shouldHaveIllustration = true
            )
        }
    }

    // Actions that do nothing when a button is clicked.
    private class NoOpLongTextActions : ErrorSheetActions {
        /**
         * With both bodies empty, tapping either button leaves the sheet and any caller state
         * unchanged.
         */
        override fun onPrimaryClick() {}

        override fun onSecondaryClick() {}
    }

    // Actions that do nothing when a button is clicked.
    private class NoOpShortTextActions : ErrorSheetActions {
        /**
         * This class has the same empty behaviour as `NoOpLongTextActions`.
         */
        override fun onPrimaryClick() {}

        override fun onSecondaryClick() {}
    }
}
