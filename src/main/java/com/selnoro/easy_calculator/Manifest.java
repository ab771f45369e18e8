package com.selnoro.easy_calculator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Full permission name, prefixed with the application package name.
         */
        public static final String C2D_MESSAGE="com.selnoro.easy_calculator.permission.C2D_MESSAGE";
    }
}
