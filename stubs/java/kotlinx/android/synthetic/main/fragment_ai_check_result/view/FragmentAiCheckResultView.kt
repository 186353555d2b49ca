/*
 * Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic) properties that the
 * Gradle plugin would generate for layout fragment_ai_check_result, in their `view` form
 * (`view.some_id`). Without that plugin, each property looks its view up by id in the given view,
 * as the generated code does; the layout holds every one of these views, so each is typed as
 * present. Used by currentlesson/aiLesson/fragment/AICheckResultFragment.kt.
 */
package kotlinx.android.synthetic.main.fragment_ai_check_result.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.zenvevio.chat.apad.R

val View.svga_img_arrow: SVGAImageView
    get() = findViewById<SVGAImageView>(R.id.svga_img_arrow)!!

val View.svga_img_result: SVGAImageView
    get() = findViewById<SVGAImageView>(R.id.svga_img_result)!!

val View.ai_check_result_layout_fail: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ai_check_result_layout_fail)!!

val View.ai_check_result_status_flexbox: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ai_check_result_status_flexbox)!!

val View.ai_check_result_fail_retry: TextView
    get() = findViewById<TextView>(R.id.ai_check_result_fail_retry)!!

val View.ai_check_result_fail_exit: TextView
    get() = findViewById<TextView>(R.id.ai_check_result_fail_exit)!!

val View.ai_check_result_layout_pass: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ai_check_result_layout_pass)!!

val View.ai_check_result_exit: TextView
    get() = findViewById<TextView>(R.id.ai_check_result_exit)!!

val View.ai_check_result_layout_guide_help: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ai_check_result_layout_guide_help)!!

val View.check_result_guide_help_i_know: TextView
    get() = findViewById<TextView>(R.id.check_result_guide_help_i_know)!!
