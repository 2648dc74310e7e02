package telematic

/**
 * Marks a model class that writes its own Parcelable code (writeToParcel and CREATOR).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class ParcelModel
