package app.launcher

/**
 * One plan of the premium screen: its price as the store formats it, its name, what it includes,
 * whether it is a subscription that renews, and a saving badge.
 */
data class PlanItem(
    val price: String,
    val title: String,
    val description: String,
    val isSubscription: Boolean,
    val isRenewing: Boolean,
    val saving: String? = null,
)
