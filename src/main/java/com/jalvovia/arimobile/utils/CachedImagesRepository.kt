/*
 * Keeps decoded bitmaps in an in-memory map keyed by media id and hands them out through
 * callbacks, fetching from the recruits service only on a miss. Full images use the plain id as
 * the key and thumbnails use the id plus "_t", so both can be cached side by side. Fetches go
 * through the subscribeOnIO and observeOnMain extensions, while cache hits call back at once on
 * the caller's thread.
 */
package com.jalvovia.arimobile.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.ArrayMap
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnIO
import io.reactivex.rxjava3.functions.Consumer

class CachedImagesRepository(private val recruitsService: RecruitsService) {



    /**
     * Public and mutable, with no size limit; nothing in this class removes entries.
     */
    var cachedImages: ArrayMap<String, Bitmap> = ArrayMap()


    /**
     * Whether the key is new or already present, the map ends up holding this bitmap for the id.
     */
    fun cacheImageBitmap(bitmap: Bitmap, avatarId: String) {
        if (!cachedImages.containsKey(avatarId)) {
            cachedImages[avatarId] = bitmap
        } else {
            if (cachedImages[avatarId] != bitmap )
            cachedImages[avatarId] = bitmap
        }
    }

    private fun isCached(avatarId: String): Boolean {
        return cachedImages.containsKey(avatarId)
    }

    fun loadImage(avatarId: String?, onNext: Consumer<Bitmap>, onError: Consumer<Throwable>) {

        if (avatarId != null) {
            if (!isCached(avatarId)) {
                recruitsService.getMedia(avatarId)
                    .subscribeOnIO()
                    .observeOnMain()
                    .subscribe(
                        { response ->
                            val bitmap = response.use { BitmapFactory.decodeStream(it.byteStream()) }
                            cacheImageBitmap(bitmap, avatarId)
                            onNext.accept(bitmap)
                        },
                        { t ->
                            onError.accept(t)
                        }
                    )

            } else {

                // Cache hit: the bitmap is delivered at once, with no network call.
                onNext.accept(cachedImages[avatarId])
            }
        } else {
            // A null id is reported as a plain Throwable with no message.
            onError.accept(Throwable())
        }
    }

    fun loadImageThumbnail(mediaId: String?, onNext: Consumer<Bitmap>, onError: Consumer<Throwable>) {

        if (mediaId != null) {
            if (!isCached(mediaId+"_t")) {
                // "_t" is passed to the service and also forms the cache key, so id "42" is stored
                // under "42_t".
                recruitsService.getMediaThumbnail(mediaId,"_t")
                    .subscribeOnIO()
                    .observeOnMain()
                    .subscribe(
                        { response ->
                            val bitmap = response.use { BitmapFactory.decodeStream(it.byteStream()) }
                            cacheImageBitmap(bitmap, mediaId+"_t")
                            onNext.accept(bitmap)
                        },
                        { t ->
                            onError.accept(t)
                        }
                    )

            } else {

                onNext.accept(cachedImages[mediaId+"_t"])
            }
        } else {
            onError.accept(Throwable())
        }
    }

}
