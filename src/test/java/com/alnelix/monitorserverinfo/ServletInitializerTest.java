/*
 * Scans the application's package for classes assignable to WebApplicationInitializer and requires
 * the result to be exactly ServletInitializer.
 */
package com.alnelix.monitorserverinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.web.WebApplicationInitializer;

class ServletInitializerTest {

    @Test
    void warHoldsOneServletInitializer() {
        // A servlet container starts every WebApplicationInitializer of the war: a second one would
        // start the application, its sampling and its report twice.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AssignableTypeFilter(WebApplicationInitializer.class));
        // Comparing whole lists fails on a missing initializer as well as an extra one. The
        // scanner reports only concrete classes, not abstract ones or interfaces.
        assertEquals(Collections.singletonList(ServletInitializer.class.getName()),
                scanner.findCandidateComponents("com.alnelix.monitorserverinfo").stream()
                        .map(BeanDefinition::getBeanClassName).collect(Collectors.toList()));
    }
}
