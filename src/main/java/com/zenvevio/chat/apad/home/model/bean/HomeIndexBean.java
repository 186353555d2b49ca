package com.zenvevio.chat.apad.home.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeIndexBean implements Serializable {

    public static class BannersBean implements Serializable {
    }

    public static class BehaviorDataBean implements Serializable {

        public static class BehaviorItemsBean implements Serializable {
        }
    }

    public static class CyvozoBbsPadBean implements Serializable {
    }

    public static class CyvozoCourseDTOBean implements Serializable {
    }

    public static class DoExerciseChapterIndexDTOBean implements Serializable {

        public static class SubjectListBean implements Serializable {
        }
    }

    public static class EndedInfoBean implements Serializable {

        public static class EndedListBean implements Serializable {

            public static class TeacherBean implements Serializable {
            }
        }
    }

    public static class ExamPaperBean implements Serializable {
    }

    public static class KnowledgeOverviewBean implements Serializable {

        public static class OverviewItemsBean implements Serializable {
        }
    }

    public static class LearningJourneyInfoBean implements Serializable {

        public static class PlanListBean implements Serializable {
        }
    }

    public static class LesTeacherInfoBean implements Serializable {
    }

    public static class OpenClassInfoBean implements Serializable {

        public static class OpenClassListBean implements Serializable {
        }
    }

    public static class PersonInfoBean implements Serializable {
    }

    public static class SelectedPapersBean implements Serializable {
    }
}
