package io.welbetia.fluapigen.integrationtest;

/**
 * Spec of the api started by {@link InheritanceIntegrationTestStarter}, whose child levels reuse one bean and one fluent interface.
 */
public class IntegrationTest_Inheritance_reusingInterfaces {

    /**
     * Backing bean of the root level.
     */
    public interface MyRootLevelBackingBean {

        FirstInheritedBackingBean get1st();

        SecondInheritedBackingBean get2nd();

    }

    /**
     * Parent of both child backing beans.
     */
    public interface NamedBackingBean {

        String getName();

    }

    /**
     * First child backing bean.
     */
    public interface FirstInheritedBackingBean extends NamedBackingBean {

        String get1st();

    }

    /**
     * Second child backing bean.
     */
    public interface SecondInheritedBackingBean extends NamedBackingBean {

        String get2nd();

    }

    /**
     * Root level of the api.
     */
    public interface MyRootInterface {

        MyRootLevelBackingBean myCommand();

        My1stInterface goto1st();

        My2ndInterface goto2nd();

    }

    /**
     * Parent of both child fluent interfaces.
     *
     * @param <T> the child fluent interface
     */
    public interface NameInterface<T extends NameInterface<T>> {

        T setName(String name);

    }

    /**
     * Fluent interface of the first child.
     */
    public interface My1stInterface extends NameInterface<My1stInterface> {

        MyRootInterface set1st(String first);

    }

    /**
     * Fluent interface of the second child.
     */
    public interface My2ndInterface extends NameInterface<My2ndInterface> {

        MyRootInterface set1st(String second);

    }

    /**
     * Command that receives the finished root bean.
     */
    public static class MyCommand {

        public static MyRootLevelBackingBean myCommand(MyRootLevelBackingBean backingBean) {
            return backingBean;
        }

    }

}
