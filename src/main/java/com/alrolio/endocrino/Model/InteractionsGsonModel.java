/*
 * Target shape for Gson: a top-level "interactions" array maps to a list of Interaction objects,
 * each with an id, a name and an "info" array of Info entries holding a coname and an effect. Gson
 * fills the fields through the SerializedName keys, and the classes only expose getters.
 */
package com.alrolio.endocrino.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InteractionsGsonModel {

    public List<Interaction> getInteractions() {
        return interactions;
    }

    @SerializedName("interactions")
    private List<Interaction> interactions;

    public static class Interaction{
        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }

        public List<Info> getInfoList() {
            return infoList;
        }

        public String getName() {
            return name;
        }

        /**
         * The JSON key stays "info" even though the field is infoList, so renaming the field must
         * keep this annotation.
         */
        @SerializedName("info")
        private List<Info> infoList;


        @SerializedName("name")
        private String name;

        public static class Info{

            public String getConame() {
                return coname;
            }

            public String getEffect() {
                return effect;
            }

            @SerializedName("coname")
            private String coname;
            @SerializedName("effect")
            private String effect;
        }
    }
}
