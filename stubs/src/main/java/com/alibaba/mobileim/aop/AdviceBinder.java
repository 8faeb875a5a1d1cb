/*
 * Stand-in for the Alibaba IM SDK's AdviceBinder: the app binds its classes that customize the
 * SDK's screens; the stand-in kit builds them (with a Pointcut) for its conversation list.
 */
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {

    private static final Map<PointCutEnum, Class<?>> ADVICES = new EnumMap<>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum pointcut, Class<?> advice) {
        ADVICES.put(pointcut, advice);
    }

    /** A new instance of the class bound to the pointcut, or null when none is bound. */
    public static <T> T newAdvice(PointCutEnum pointcut, Class<T> type) {
        Class<?> advice = ADVICES.get(pointcut);
        if (advice == null) {
            return null;
        }
        try {
            return type.cast(advice.getConstructor(Pointcut.class).newInstance(new Pointcut()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
