package net.zenvatra.novaplus.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.core.view.isVisible
import coil.ImageLoader
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import coil.size.ViewSizeResolver
import coil.transform.Transformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import net.zenvatra.novaplus.utils.AwaitingScope
import org.koin.core.context.GlobalContext
import reactivecircus.flowbinding.android.view.preDraws

/**
 * Blocks the calling thread until the load ends. Any failure, including a non-success result,
 * yields null.
 */
fun getImageBitmap(context: Context, urlTemplate: String, width: Int, height: Int): Bitmap? = runBlocking {
    val resolvedUrl = applySize(urlTemplate, width, height)
    try {
        val loader = ImageLoader(context)
        // Hardware bitmaps can't have their pixels read, so a software bitmap is forced here.
        val request = ImageRequest.Builder(context)
            .data(resolvedUrl)
            .allowHardware(false)
            .build()
        val result = loader.execute(request)

        // An error result fails this cast, and the catch below returns null.
        val drawable = (result as SuccessResult).drawable
        (drawable as? BitmapDrawable)?.bitmap
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Remplace les clés de taille dans un template d'URL (ex. "...?w={WIDTH}&h={HEIGHT}")
 * par les dimensions réelles calculées.
 */
private fun applySize(urlTemplate: String, width: Int, height: Int): String =
    urlTemplate.replace("{WIDTH}", width.toString())
        .replace("{HEIGHT}", height.toString())

private fun ImageView.loadSizedImage(url: String, transforms: List<Transformation>) {
    scaleType = ImageView.ScaleType.CENTER_CROP
    // Uses the view's current size, so a view 300 wide and 200 high turns "w={WIDTH}&h={HEIGHT}"
    // into "w=300&h=200".
    val resolvedUrl = applySize(url, width, height)
    load(resolvedUrl) {
        crossfade(true)
        scale(Scale.FILL)
        transformations(transforms)
    }
}

/**
 * Lance le chargement de l'image à la taille de la vue, avec la vue pour cible :
 * l'image est affichée dans la vue.
 */
fun ImageView.loadFullSizeImage(url: String) {
    val request = ImageRequest.Builder(context)
        .data(url)
        .size(ViewSizeResolver(this))
        .target(this)
        .build()
    context.imageLoader.enqueue(request)
}

/**
 * Charge une image dimensionnée tout de suite si la vue a des dimensions non nulles ;
 * sinon, attend que la vue soit mesurée ou qu'elle ne soit plus visible.
 *
 * — [urlTemplate]      : template d'URL contenant {WIDTH} et {HEIGHT}.
 * — [transformations]  : transformations coil.
 */
fun ImageView.safeLoadMeasuredImage(
    urlTemplate: String?,
    transformations: List<Transformation> = emptyList(),
) {
    // A null or blank template clears the view and starts no load.
    if (urlTemplate.isNullOrBlank()) {
        setImageDrawable(null)
        return
    }

    val scope = GlobalContext.get().get<AwaitingScope>()
    // Runs on Main because the view's size is read and the view is loaded.
    scope.launch(Dispatchers.Main) {
        if (width != 0 && height != 0) {
            loadSizedImage(urlTemplate, transformations)
        } else {
            val sizeFlow = this@safeLoadMeasuredImage.preDraws { true }
            // A hidden, unmeasured view passes this filter too, so it loads with zero sizes. Only
            // the first passing emission loads.
            val myFlow = sizeFlow
                .filter { width != 0 && height != 0 || !isVisible }
                .onEach { loadSizedImage(urlTemplate, transformations) }
            myFlow.first()
        }
    }
}

/** Loads the image at the view's size; no address clears the view. */
fun ImageView.loadImage(url: String?) = safeLoadMeasuredImage(url)
