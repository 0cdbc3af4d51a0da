package app.listeners

import android.util.Log
import android.view.View
import app.controller.AdController
import app.nativead.AppNativeAd
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.InfoAct
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen.OnBoardingFragment2
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen.OnBoardingFragment3
import kotlin.jvm.internal.Ref

/**
 * Callback whose work is picked by [kind]; [target] is the object it works on.
 */
class BranchLambda(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Each kind casts p1 to a different type, so a kind paired with the wrong argument throws
     * ClassCastException. Kinds 5 and 7 return the text from describe; the others return Unit,
     * except the fallback.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0, 1, 2 -> { onAdLoaded(p1 as AppNativeAd?); Unit }
        3, 4, 6, 8 -> { buildDescriptor(p1 as l6.a_2); Unit }
        // Any Number is accepted as the index and narrowed with toInt.
        5, 7 -> describe((p1 as Number).toInt())
        9, 10 -> { attachNode(p1 as o6.j_2); Unit }
        else -> {
            // Any kind above 10 lands here. It checks that p1 is a List and that target is a k6.c,
            // then returns target.
            p1 as List<*>
            target as k6.c<*>
        }
    }

    /** Text for element [i]: its name and the serial name of its descriptor. */
    fun describe(i: Int): String = when (kind) {
        // Only kind 5 reads l6.h_2; kind 7 and any other kind take the n6.g1_2 branch.
        5 -> {
            val table = target as l6.h_2
            "${table.f[i]}: ${table.g[i].h()}"
        }
        else -> {
            val table = target as n6.g1_2
            "${table.e[i]}: ${table.g(i).h()}"
        }
    }

    /** Shows the loaded native ad in the screen's ad frame, or hides the frame and its shimmer when there is none. */
    fun onAdLoaded(nativeAd: AppNativeAd?) {
        // Kind 0 works on InfoAct, kind 1 on OnBoardingFragment2, and every other kind on
        // OnBoardingFragment3.
        when (kind) {
            0 -> {
                if (nativeAd != null) {
                    val adController = AdController.getInstance()
                    val act = target as InfoAct
                    // binding!! throws if the activity's binding is null when the ad arrives.
                    adController.populateNativeAd(act, nativeAd, act.binding!!.adFrame, act.binding!!.innerBinding.shimmer)
                } else {
                    val act = target as InfoAct
                    // INVISIBLE keeps the frame's space in the layout; the fragment branches use
                    // GONE instead.
                    act.binding!!.adFrame.visibility = View.INVISIBLE
                    act.binding!!.innerBinding.shimmer.visibility = View.GONE
                }
            }
            1 -> {
                val fragment = target as OnBoardingFragment2
                // A detached fragment (null activity) is handled like a missing ad and shows the
                // placeholder.
                if (fragment.activity != null && nativeAd != null) {
                    try {
                        Log.e("OnBoardingFrag2", "apNativeAd-notnull")
                        val adController = AdController.getInstance()
                        adController.populateNativeAd(
                            fragment.activity,
                            nativeAd,
                            fragment.binding.adFrame,
                            fragment.binding.innerBinding.shimmer,
                        )
                    } catch (e: Exception) {
                        // If populating fails, the screen falls back to the same placeholder
                        // layout as the no-ad case.
                        Log.e("OnBoardingFrag2", "Exception in populateNativeAdView: ${e.message}")
                        fragment.binding.placeholderView.visibility = View.VISIBLE
                        fragment.binding.adFrame.visibility = View.GONE
                        fragment.binding.innerBinding.shimmer.visibility = View.GONE
                    }
                } else {
                    Log.e("OnBoardingFrag2", "apNativeAd-null")
                    fragment.binding.placeholderView.visibility = View.VISIBLE
                    fragment.binding.adFrame.visibility = View.GONE
                    fragment.binding.innerBinding.shimmer.visibility = View.GONE
                }
            }
            else -> {
                if (nativeAd != null) {
                    val adController = AdController.getInstance()
                    val fragment = target as OnBoardingFragment3
                    adController.populateNativeAd(
                        fragment.activity,
                        nativeAd,
                        fragment.binding!!.adFrame,
                        fragment.binding!!.innerBinding.shimmer,
                    )
                } else {
                    val fragment = target as OnBoardingFragment3
                    fragment.binding!!.adFrame.visibility = View.GONE
                    fragment.binding!!.innerBinding.shimmer.visibility = View.GONE
                }
            }
        }
    }

    /** Fills in the descriptor builder's annotations or elements, depending on [kind]. */
    fun buildDescriptor(builder: l6.a_2) {
        when (kind) {
            3 -> {
                val holder = target as k6.a_2<*>
                // A null holder.b, or a null descriptor, gives an empty list rather than null.
                builder.a = holder.b?.descriptor?.annotations.orEmpty()
            }
            4 -> {
                t0.l_2.C(String.Companion)
                l6.a_2.a(builder, "type", n6.s1_2.b)
                val holder = target as k6.g_2<*>
                // The serial name embeds the simple name of holder.a, e.g. a class named Shape
                // gives "kotlinx.serialization.Polymorphic<Shape>".
                l6.a_2.a(
                    builder,
                    "value",
                    t0.l_2.d(
                        "kotlinx.serialization.Polymorphic<${holder.a.simpleName}>",
                        l6.k_2.a,
                        arrayOf<l6.g_2>(),
                        k6.k_2.h,
                    ),
                )
                builder.a = holder.b
            }
            6 -> {
                builder.a = (target as n6.f0_2<*>).d as List<Annotation>
            }
            else -> {
                val holder = target as k6.a_2<*>
                // holder.b must be non-null here, and holder.d and holder.e must be k6.c, or the
                // call throws.
                l6.a_2.a(builder, "first", holder.b!!.descriptor)
                l6.a_2.a(builder, "second", (holder.d as k6.c<*>).descriptor)
                l6.a_2.a(builder, "third", (holder.e as k6.c<*>).descriptor)
            }
        }
    }

    /** Puts [node] under the encoder's current tag, or stores it in the captured reference. */
    fun attachNode(node: o6.j_2) {
        when (kind) {
            9 -> {
                val encoder = target as p6.c
                // The tag is the last entry of encoder.a; if encoder.a is empty, last() throws
                // NoSuchElementException.
                val tag = encoder.a.last() as String
                encoder.O(tag, node)
            }
            else -> {
                (target as Ref.ObjectRef<o6.j_2>).element = node
            }
        }
    }
}
