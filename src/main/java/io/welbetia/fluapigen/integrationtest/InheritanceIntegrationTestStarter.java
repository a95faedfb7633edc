/*
 * Implements a fluent builder in which each call returns a new interface object holding its own
 * clone of the current backing bean, so the shown methods never change a bean that an earlier
 * object in the chain still holds. goto1st and goto2nd push a clone of the root bean onto a copy
 * of the parent stack and start a fresh child bean. The child's set1st pops that root bean, clones
 * it, attaches a clone of the finished child and resumes at the root interface. Every interface
 * object copies the stack it receives, so chains that branch from the same object do not share
 * stack state.
 */
package io.welbetia.fluapigen.integrationtest;

import java.util.ArrayDeque;
import java.util.Deque;

public class InheritanceIntegrationTestStarter {
    /**
     * Root-level bean that holds the two nested beans. Its fields are filled in only when a child
     * level completes.
     */
    static class MyRootLevelBackingBeanImpl implements IntegrationTest_Inheritance_reusingInterfaces.MyRootLevelBackingBean {
        IntegrationTest_Inheritance_reusingInterfaces.SecondInheritedBackingBean get2nd;
        IntegrationTest_Inheritance_reusingInterfaces.FirstInheritedBackingBean get1st;
        /**
         * Deep copy: each nested bean is cloned and a null field stays null. The casts assume the
         * nested beans are the Impl classes in this file; any other implementation would throw
         * ClassCastException.
         */
        private MyRootLevelBackingBeanImpl cloneBackingBean() {
            MyRootLevelBackingBeanImpl thisClone = new MyRootLevelBackingBeanImpl();
            thisClone.get2nd = get2nd != null ? ((SecondInheritedBackingBeanImpl) get2nd).cloneBackingBean() : null;
            thisClone.get1st = get1st != null ? ((FirstInheritedBackingBeanImpl) get1st).cloneBackingBean() : null;
            return thisClone;
        }

        @Override
        public IntegrationTest_Inheritance_reusingInterfaces.SecondInheritedBackingBean get2nd() {
            return get2nd;
        }

        @Override
        public IntegrationTest_Inheritance_reusingInterfaces.FirstInheritedBackingBean get1st() {
            return get1st;
        }

        @Override
        public String toString() {
            // Nested beans print through their own toString, which gives nested braces. Every
            // entry, the last one included, ends with ",\n".
            return "{\n" +
                    "get2nd = " + (get2nd != null ? get2nd.toString() : "null") + ",\n" +
                    "get1st = " + (get1st
                    		!= null ? get1st.toString() : "null") + ",\n" +
                    "}";
        }
    }

    /**
     * Leaf bean for the first branch. Its clone copies the String references, which is enough
     * because Strings are immutable.
     */
    static class FirstInheritedBackingBeanImpl implements IntegrationTest_Inheritance_reusingInterfaces.FirstInheritedBackingBean {
        String getName;
    String get1st;
        private FirstInheritedBackingBeanImpl cloneBackingBean() {
            FirstInheritedBackingBeanImpl thisClone = new FirstInheritedBackingBeanImpl();
            thisClone.getName = getName;
            thisClone.get1st = get1st;
            return thisClone;
        }

        @Override
        public String getName() {
            return getName;
        }

        @Override
        public String get1st() {
            return get1st;
        }

        @Override
        public String toString() {
            return "{\n" +
                    "getName = " + (getName != null ? getName.toString() : "null") + ",\n" +
                    "get1st = " + (get1st
                    
                    		!= null ? get1st.toString() : "null") + ",\n" +
                    "}";
        }
    }

    /**
     * Leaf bean for the second branch, with the same shallow String copy as the first leaf.
     */
    static class SecondInheritedBackingBeanImpl implements IntegrationTest_Inheritance_reusingInterfaces.SecondInheritedBackingBean {
        String getName;
    String get2nd;
        private SecondInheritedBackingBeanImpl cloneBackingBean() {
            SecondInheritedBackingBeanImpl thisClone = new SecondInheritedBackingBeanImpl();
            thisClone.getName = getName;
            thisClone.get2nd = get2nd;
            return thisClone;
        }

        @Override
        public String getName() {
            return getName;
        }

        @Override
        public String get2nd() {
            return get2nd;
        }

        @Override
        public String toString() {
            return "{\n" +
                    "getName = " + (getName != null ? getName.toString() : "null") + ",\n" +
                    "get2nd = " + (
                    		
                    		get2nd
                    		
                    		
                    		
                    		
                    		
                    		!= null ? get2nd.toString() : "null") + ",\n" +
                    "}";
        }
    }

    /**
     * Root level of the chain. parentStack is empty here unless a caller passes in a non-empty
     * deque.
     */
    static class MyRootInterfaceImpl implements IntegrationTest_Inheritance_reusingInterfaces.MyRootInterface {
        final MyRootLevelBackingBeanImpl backingBean;
        final Deque<Object> parentStack;
        /**
         * Copies the deque so that later pushes or pops on the caller's deque cannot reach this
         * object.
         */
        private MyRootInterfaceImpl(Deque parentStack) {
            this.backingBean = new MyRootLevelBackingBeanImpl();
            this.parentStack = new ArrayDeque(parentStack);
        }
        /**
         * Takes a private clone of the bean, so a caller that keeps the argument cannot change
         * this object's state.
         */
        private MyRootInterfaceImpl(MyRootLevelBackingBeanImpl backingBean, Deque parentStack) {
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque(parentStack);
        }

        @Override
        public IntegrationTest_Inheritance_reusingInterfaces.MyRootLevelBackingBean myCommand() {
            MyRootLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
            return IntegrationTest_Inheritance_reusingInterfaces.MyCommand.myCommand(nextBackingBean);
        }

        @Override
        public IntegrationTest_Inheritance_reusingInterfaces.My2ndInterface goto2nd() {
            // For example, goto2nd on an empty root gives a stack holding one root clone, plus an
            // empty second-branch bean. set1st on My2ndInterfaceImpl later pops that clone.
            Deque newStack =  new ArrayDeque(this.parentStack);
            MyRootLevelBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
            newStack.push(currentBackingBean);
            SecondInheritedBackingBeanImpl nextBackingBean = new SecondInheritedBackingBeanImpl();
            return new My2ndInterfaceImpl(nextBackingBean, newStack);
        }

        @Override
        public IntegrationTest_Inheritance_reusingInterfaces.My1stInterface goto1st() {
            Deque newStack =  new ArrayDeque(this.parentStack);
            MyRootLevelBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
            newStack.push(currentBackingBean);
            FirstInheritedBackingBeanImpl nextBackingBean = new FirstInheritedBackingBeanImpl();
            return new My1stInterfaceImpl(nextBackingBean, newStack);
        }
    }

    static class My1stInterfaceImpl implements IntegrationTest_Inheritance_reusingInterfaces.My1stInterface {
        final FirstInheritedBackingBeanImpl backingBean;
        final Deque<Object> parentStack;
        private My1stInterfaceImpl(Deque parentStack) {
            this.backingBean = new FirstInheritedBackingBeanImpl();
            this.parentStack = new ArrayDeque(parentStack);
        }
        private My1stInterfaceImpl(FirstInheritedBackingBeanImpl backingBean, Deque parentStack) {
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque(parentStack);
        }

        @Override
        public IntegrationTest_Inheritance_reusingInterfaces.My1stInterface setName(java.lang.String name) {
            FirstInheritedBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
            nextBackingBean.getName = name;
            return new My1stInterfaceImpl(nextBackingBean, parentStack);
        }

        @Override
        public IntegrationTest_Inheritance_reusingInterfaces.MyRootInterface set1st(java.lang.String first) {
            Deque newStack =  new ArrayDeque(this.parentStack);
            FirstInheritedBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
            currentBackingBean.get1st = first;
            MyRootLevelBackingBeanImpl parentBackingBean = ((MyRootLevelBackingBeanImpl) newStack.pop()).cloneBackingBean();
            // The child is cloned before it is attached. The MyRootInterfaceImpl constructor then
            // clones the parent again, so the returned root owns all of its nested state.
            parentBackingBean.get1st = currentBackingBean.cloneBackingBean();
            return new MyRootInterfaceImpl(parentBackingBean, newStack);
        }
    }

    static class My2ndInterfaceImpl implements IntegrationTest_Inheritance_reusingInterfaces.My2ndInterface {
        final SecondInheritedBackingBeanImpl backingBean;
        final Deque<Object> parentStack;
        private My2ndInterfaceImpl(Deque parentStack) {
            this.backingBean = new SecondInheritedBackingBeanImpl();
            this.parentStack = new ArrayDeque(parentStack);
        }
        private My2ndInterfaceImpl(SecondInheritedBackingBeanImpl backingBean, Deque parentStack) {
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque(parentStack);
        }

        @Override
        public IntegrationTest_Inheritance_reusingInterfaces.My2ndInterface setName(java.lang.String name) {
            SecondInheritedBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
            nextBackingBean.getName = name;
            return new My2ndInterfaceImpl(nextBackingBean, parentStack);
        }

        @Override
        public IntegrationTest_Inheritance_reusingInterfaces.MyRootInterface set1st(java.lang.String second) {
            Deque newStack =  new ArrayDeque(this.parentStack);
            SecondInheritedBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
            currentBackingBean.get2nd = second;
            MyRootLevelBackingBeanImpl parentBackingBean = ((MyRootLevelBackingBeanImpl) newStack.pop()).cloneBackingBean();
            parentBackingBean.get2nd = currentBackingBean.cloneBackingBean();
            return new MyRootInterfaceImpl(parentBackingBean, newStack);
        }
    }

    /**
     * Static entry points. Each one starts from a new empty root bean and an empty stack, and then
     * makes the matching root call.
     */
    public static IntegrationTest_Inheritance_reusingInterfaces.MyRootLevelBackingBean myCommand() {
        return new MyRootInterfaceImpl(new ArrayDeque()).myCommand();
    }

    public static 
    IntegrationTest_Inheritance_reusingInterfaces.My2ndInterface goto2nd() {
        return new MyRootInterfaceImpl(new ArrayDeque()).goto2nd();
    }

    public static 
    IntegrationTest_Inheritance_reusingInterfaces.My1stInterface goto1st() {
        return new MyRootInterfaceImpl(new ArrayDeque()).goto1st();
    }

}
