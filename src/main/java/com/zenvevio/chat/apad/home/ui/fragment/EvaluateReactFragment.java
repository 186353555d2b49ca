package com.zenvevio.chat.apad.home.ui.fragment;

import com.zenvevio.chat.apad.course.ui.fragment.CourseReactEvaluateFragment;

/**
 * The home page's React Native page for the immediate evaluation of a finished lesson (component "evaluate_pad"): the component
 * named by the "target" argument with the "params" bundle, as CourseReactEvaluateFragment shows it.
 */
public class EvaluateReactFragment extends CourseReactEvaluateFragment {
}
