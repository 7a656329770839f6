package model;

/**
 * What ServiceFactory.transform would act on.
 */
public interface TransformTarget {
}
