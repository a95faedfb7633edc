/*
 * Implements the email fluent API as a chain of step objects, each holding its own cloned
 * EmailBBImpl and a copied parent stack. The return types fix the order: one or more of to, cc or
 * bcc (more are added through and()), then withSubject, then withBody, then any number of
 * attachments, then sendEmail. An attachment is built as a nested bean: addAttachment pushes the
 * email bean onto the stack and starts an empty AttachmentBBImpl, and fromFile pops that email
 * bean, appends the attachment and returns to the step that allows more attachments or sending.
 * Parameters are checked with the NotNull and Matches validators before any state changes, and a
 * failed check throws ValidatorException.
 */
package io.welbetia.fluapigen.integrationtest;

import io.welbetia.fluapigen.integrationtest.EmailFluentApi.AddAttachmentFileInterface;
import io.welbetia.fluapigen.integrationtest.EmailFluentApi.AddAttachmentInterface;
import io.welbetia.fluapigen.integrationtest.EmailFluentApi.AddAttachmentOrCloseCommandInterface;
import io.welbetia.fluapigen.integrationtest.EmailFluentApi.AddBodyInterface;
import io.welbetia.fluapigen.integrationtest.EmailFluentApi.AddRecipientsOrSetSubject;
import io.welbetia.fluapigen.integrationtest.EmailFluentApi.AttachmentBB;
import io.welbetia.fluapigen.integrationtest.EmailFluentApi.EmailBB;
import io.welbetia.fluapigen.integrationtest.EmailFluentApi.EmailStartInterface;
import io.welbetia.fluapigen.integrationtest.EmailFluentApi.RecipientBB;
import io.welbetia.fluapigen.integrationtest.EmailFluentApi.RecipientKind;
import io.welbetia.fluapigen.integrationtest.EmailFluentApi.SendEmailCommand;
import io.welbetia.fluapigen.validation.api.Matches;
import io.welbetia.fluapigen.validation.api.NotNull;
import io.welbetia.fluapigen.validation.api.ValidatorException;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Implementation of the email fluent api using backing beans.
 */
public class EmailFluentApiStarter {


    /**
     * Root bean for one email; each list starts empty so the recipient and attachment steps can
     * append without null checks.
     */
    static class EmailBBImpl implements EmailBB {

        List<AttachmentBB> attachments;
        List<RecipientBB> recipients;
        String subject;
        String body;

        public EmailBBImpl(){

            attachments = new ArrayList<>();
            recipients = new ArrayList<>();

        }

        private EmailBBImpl cloneBackingBean(){

            EmailBBImpl thisClone = new EmailBBImpl();

            // Deep copy: each nested bean is cloned so two chain steps never share a recipient or
            // attachment object. The casts require the lists to hold only the Impl classes, which
            // holds because only this class adds to them.
            thisClone.attachments =  attachments != null ? attachments.stream().map(e -> (AttachmentBBImpl)e).map(AttachmentBBImpl::cloneBackingBean).collect(Collectors.toCollection(ArrayList::new)) : null;
            thisClone.recipients =  recipients != null ? recipients.stream().map(e -> (RecipientBBImpl)e).map(RecipientBBImpl::cloneBackingBean).collect(Collectors.toCollection(ArrayList::new)) : null;
            thisClone.subject = subject;
            thisClone.body = body;

            return thisClone;
        }

        @Override
        public List<AttachmentBB> attachments() {
            return attachments;
        }

        @Override
        public List<RecipientBB> recipients() {
            return recipients;
        }

        @Override
        public String subject() {
            return subject;
        }

        @Override
        public String body() {
            return body;
        }

        /**
         * Renders nested beans through their own toString, giving one brace block per recipient
         * and attachment.
         */
        @Override
        public String toString() {
            return "{" +
                    "\nattachments = " + (attachments != null ? attachments.stream().map(e -> e.toString()).collect(Collectors.joining(", ", "[", "]")) : "null") + "," +
                    "\nrecipients = " + (recipients != null ? recipients.stream().map(e -> e.toString()).collect(Collectors.joining(", ", "[", "]")) : "null") + "," +
                    "\nsubject = " + (subject != null ? subject.toString() : "null") + "," +
                    "\nbody = " + (body != null ? body.toString() : "null") + "," +
                    "\n}";
        }


    }

    /**
     * Created with empty fields; to, cc and bcc fill both fields at once before the bean is added
     * to a list.
     */
    static class RecipientBBImpl implements RecipientBB {

        RecipientKind recipientKind;
        String emailAddress;

        public RecipientBBImpl(){

        }

        private RecipientBBImpl cloneBackingBean(){

            RecipientBBImpl thisClone = new RecipientBBImpl();

            thisClone.recipientKind = recipientKind;
            thisClone.emailAddress = emailAddress;

            return thisClone;
        }

        @Override
        public RecipientKind recipientKind() {
            return recipientKind;
        }

        @Override
        public String emailAddress() {
            return emailAddress;
        }

        @Override
        public String toString() {
            return "{" +
                    "\nrecipientKind = " + (recipientKind != null ? recipientKind.toString() : "null") + "," +
                    "\nemailAddress = " + (emailAddress != null ? emailAddress.toString() : "null") + "," +
                    "\n}";
        }


    }

    /**
     * attachment stays null until fromFile; attachmentName stays null unless withCustomName is
     * called.
     */
    static class AttachmentBBImpl implements AttachmentBB {

        File attachment;
        String attachmentName;

        public AttachmentBBImpl(){

        }

        private AttachmentBBImpl cloneBackingBean(){

            AttachmentBBImpl thisClone = new AttachmentBBImpl();

            thisClone.attachment = attachment;
            thisClone.attachmentName = attachmentName;

            return thisClone;
        }

        @Override
        public File attachment() {
            return attachment;
        }

        /**
         * optional alias name for attachment; might be null.
         */
        @Override
        public String attachmentName() {
            return attachmentName;
        }

        @Override
        public String toString() {
            return "{" +
                    "\nattachment = " + (attachment != null ? attachment.toString() : "null") + "," +
                    "\nattachmentName = " + (attachmentName != null ? attachmentName.toString() : "null") + "," +
                    "\n}";
        }


    }


    /**
     * Reached at the start of a chain and again through and(), each time with the recipients
     * gathered so far.
     */
    static class EmailStartInterfaceImpl implements EmailStartInterface {

        final EmailBBImpl backingBean;
        final Deque<Object> parentStack;

        private EmailStartInterfaceImpl(Deque parentStack){

            this.backingBean = new EmailBBImpl();

            this.parentStack = new ArrayDeque<>(parentStack);
        }

        private EmailStartInterfaceImpl(EmailBBImpl backingBean, Deque parentStack){

            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }


        /**
         * Adds TO type recipient.
         */
        @Override
        public AddRecipientsOrSetSubject to(String emailAddress) {

            // validate parameters
            if (!new NotNull.ValidatorImpl().validate(emailAddress)) {
                throw new ValidatorException("Parameter 'emailAddress' of method 'to' failed validation: @NotNull()");
            }

            // The NotNull check runs first, so this check never sees null. With .* on both sides,
            // the pattern accepts any text containing at least one @: "a@b" and "@" pass, "ab"
            // fails.
            if (!new Matches.ValidatorImpl(".*[@].*").validate(emailAddress)) {
                throw new ValidatorException("Parameter 'emailAddress' of method 'to' failed validation: @Matches(value = \".*[@].*\")");
            }

            // create inline backing bean
            RecipientBBImpl inlineBackingBean = new RecipientBBImpl();
            // A new recipient bean is built for each call rather than cloned, because there is no
            // earlier recipient to copy.
            inlineBackingBean.emailAddress = emailAddress;
            inlineBackingBean.recipientKind = RecipientKind.TO;

            // The email bean is cloned before the add, so the recipient list held by this step
            // stays unchanged.
            EmailBBImpl nextBackingBean = backingBean.cloneBackingBean();
            // Recipients keep call order: to("a@x").and().cc("b@x") yields TO a@x, then CC b@x.
            nextBackingBean.recipients.add(inlineBackingBean);

            return new AddRecipientsOrSetSubjectImpl(nextBackingBean,parentStack);
        }

        /**
         * Adds BCC type recipient.
         */
        @Override
        public AddRecipientsOrSetSubject bcc(String emailAddress) {

            // validate parameters
            if (!new NotNull.ValidatorImpl().validate(emailAddress)) {
                throw new ValidatorException("Parameter 'emailAddress' of method 'bcc' failed validation: @NotNull()");
            }

            if (!new Matches.ValidatorImpl(".*[@].*").validate(emailAddress)) {
                throw new ValidatorException("Parameter 'emailAddress' of method 'bcc' failed validation: @Matches(value = \".*[@].*\")");
            }

            // create inline backing bean
            RecipientBBImpl inlineBackingBean = new RecipientBBImpl();
            inlineBackingBean.emailAddress = emailAddress;
            // Same flow as to; only the kind differs.
            inlineBackingBean.recipientKind = RecipientKind.BCC;

            EmailBBImpl nextBackingBean = backingBean.cloneBackingBean();
            nextBackingBean.recipients.add(inlineBackingBean);

            return new AddRecipientsOrSetSubjectImpl(nextBackingBean,parentStack);
        }

        /**
         * Adds CC type recipient.
         */
        @Override
        public AddRecipientsOrSetSubject cc(String emailAddress) {

            // validate parameters
            if (!new NotNull.ValidatorImpl().validate(emailAddress)) {
                throw new ValidatorException("Parameter 'emailAddress' of method 'cc' failed validation: @NotNull()");
            }

            if (!new Matches.ValidatorImpl(".*[@].*").validate(emailAddress)) {
                throw new ValidatorException("Parameter 'emailAddress' of method 'cc' failed validation: @Matches(value = \".*[@].*\")");
            }

            // create inline backing bean
            RecipientBBImpl inlineBackingBean = new RecipientBBImpl();
            inlineBackingBean.emailAddress = emailAddress;
            // Same flow as to; only the kind differs.
            inlineBackingBean.recipientKind = RecipientKind.CC;

            EmailBBImpl nextBackingBean = backingBean.cloneBackingBean();
            nextBackingBean.recipients.add(inlineBackingBean);

            return new AddRecipientsOrSetSubjectImpl(nextBackingBean,parentStack);
        }

    }


    /**
     * Reached only after a recipient has been added, so an email cannot reach the subject step
     * without one.
     */
    static class AddRecipientsOrSetSubjectImpl implements AddRecipientsOrSetSubject {

        final EmailBBImpl backingBean;
        final Deque<Object> parentStack;

        private AddRecipientsOrSetSubjectImpl(Deque parentStack){

            this.backingBean = new EmailBBImpl();

            this.parentStack = new ArrayDeque<>(parentStack);
        }

        private AddRecipientsOrSetSubjectImpl(EmailBBImpl backingBean, Deque parentStack){

            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }


        @Override
        public EmailStartInterface and() {

            // Loops back to the recipient step; the recipients collected so far travel along in
            // the clone.
            EmailBBImpl nextBackingBean = backingBean.cloneBackingBean();

            return new EmailStartInterfaceImpl(nextBackingBean,parentStack);
        }

        @Override
        public AddBodyInterface withSubject(String subject) {

            // validate parameters
            if (!new NotNull.ValidatorImpl().validate(subject)) {
                throw new ValidatorException("Parameter 'subject' of method 'withSubject' failed validation: @NotNull()");
            }

            // Subject is stored only after the null check passes; reaching this step again would
            // overwrite it.
            EmailBBImpl nextBackingBean = backingBean.cloneBackingBean();
            nextBackingBean.subject = subject;

            return new AddBodyInterfaceImpl(nextBackingBean,parentStack);
        }

    }


    /**
     * Exists so that a body must be set before attachments can be added or the email sent.
     */
    static class AddBodyInterfaceImpl implements AddBodyInterface {

        final EmailBBImpl backingBean;
        final Deque<Object> parentStack;

        private AddBodyInterfaceImpl(Deque parentStack){

            this.backingBean = new EmailBBImpl();

            this.parentStack = new ArrayDeque<>(parentStack);
        }

        private AddBodyInterfaceImpl(EmailBBImpl backingBean, Deque parentStack){

            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }


        @Override
        public AddAttachmentOrCloseCommandInterface withBody(String body) {

            // validate parameters
            if (!new NotNull.ValidatorImpl().validate(body)) {
                throw new ValidatorException("Parameter 'body' of method 'withBody' failed validation: @NotNull()");
            }

            // Cloned before the body is set so the previous step's bean keeps its null body.
            EmailBBImpl nextBackingBean = backingBean.cloneBackingBean();
            nextBackingBean.body = body;

            return new AddAttachmentOrCloseCommandInterfaceImpl(nextBackingBean,parentStack);
        }

    }


    /**
     * Reached from withBody and after each finished attachment, so attachments can be added one
     * after another before sending.
     */
    static class AddAttachmentOrCloseCommandInterfaceImpl implements AddAttachmentOrCloseCommandInterface {

        final EmailBBImpl backingBean;
        final Deque<Object> parentStack;

        private AddAttachmentOrCloseCommandInterfaceImpl(Deque parentStack){

            this.backingBean = new EmailBBImpl();

            this.parentStack = new ArrayDeque<>(parentStack);
        }

        private AddAttachmentOrCloseCommandInterfaceImpl(EmailBBImpl backingBean, Deque parentStack){

            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }



        /**
         * This command drives the process to an end. To continue using this api, you have to start all over again.
         */
        @Override
        public EmailBB sendEmail() {

            // The command receives a clone, so this step object can be sent again or can have more
            // attachments added.
            EmailBBImpl nextBackingBean = backingBean.cloneBackingBean();

            return SendEmailCommand.sendEmail(nextBackingBean);

        }

        @Override
        /**
         * @see EmailFluentApi.AddAttachmentOrCloseCommandInterface#addAttachment()
         */
        public AddAttachmentInterface addAttachment() {

            // keep the email backing bean on the stack while the attachment is being built
            Deque newStack = new ArrayDeque(parentStack);
            // The clone is pushed on a copy of the stack, so this step's own stack stays the same
            // depth and the step can start other attachments later.
            EmailBBImpl currentBackingBean = backingBean.cloneBackingBean();
            // push puts the email bean on the head of the deque, where fromFile's pop will find
            // it.
            newStack.push(currentBackingBean);

            // Every attachment starts empty; nothing from earlier attachments carries over.
            AttachmentBBImpl nextBackingBean = new AttachmentBBImpl();

            return new AddAttachmentInterfaceImpl(nextBackingBean, newStack);

        }
    }


    /**
     * Reached only after withCustomName, so the only move left is to give the file.
     */
    static class AddAttachmentFileInterfaceImpl implements AddAttachmentFileInterface {

        final AttachmentBBImpl backingBean;
        final Deque<Object> parentStack;

        private AddAttachmentFileInterfaceImpl(Deque parentStack){

            this.backingBean = new AttachmentBBImpl();

            this.parentStack = new ArrayDeque<>(parentStack);
        }

        private AddAttachmentFileInterfaceImpl(AttachmentBBImpl backingBean, Deque parentStack){

            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }



        /**
         * File of the attachment. The attachment is added to the email backing bean taken from the stack.
         */
        @Override
        public AddAttachmentOrCloseCommandInterface fromFile(File file) {
            // The stack is copied before the pop so that calling fromFile twice on the same step
            // pops from separate copies and both calls succeed.
            Deque newStack = new ArrayDeque(parentStack);
            AttachmentBBImpl currentBackingBean = backingBean.cloneBackingBean();
            currentBackingBean.attachment = file;
            // The head of the stack is the email bean pushed by addAttachment; it is cloned so the
            // bean left in that stack is not changed.
            EmailBBImpl parentBackingBean = ((EmailBBImpl)newStack.pop()).cloneBackingBean();
            parentBackingBean.attachments.add(currentBackingBean);

            // After the pop the stack is back to the depth it had before addAttachment, so the
            // chain continues at the email level.
            return new AddAttachmentOrCloseCommandInterfaceImpl(parentBackingBean, newStack);

        }


    }


    /**
     * First step after addAttachment: either rename the attachment first or give the file
     * directly.
     */
    static class AddAttachmentInterfaceImpl implements AddAttachmentInterface {

        final AttachmentBBImpl backingBean;
        final Deque<Object> parentStack;

        private AddAttachmentInterfaceImpl(Deque parentStack){

            this.backingBean = new AttachmentBBImpl();

            this.parentStack = new ArrayDeque<>(parentStack);
        }

        private AddAttachmentInterfaceImpl(AttachmentBBImpl backingBean, Deque parentStack){

            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }




        /**
         * Use this method if you want to rename the attachment.
         */
        @Override
        public AddAttachmentFileInterface withCustomName(String attachmentName) {
            AttachmentBBImpl nextBackingBean = backingBean.cloneBackingBean();
            // attachmentName is not validated, so null or any string is stored as given.
            nextBackingBean.attachmentName = attachmentName;

            return new AddAttachmentFileInterfaceImpl(nextBackingBean, parentStack);

        }

        /**
         * File of the attachment. The attachment is added to the email backing bean taken from the stack.
         */
        @Override
        public AddAttachmentOrCloseCommandInterface fromFile(File file) {
            // Same flow as AddAttachmentFileInterfaceImpl.fromFile; here attachmentName stays null
            // because no name was given.
            Deque newStack = new ArrayDeque(parentStack);
            AttachmentBBImpl currentBackingBean = backingBean.cloneBackingBean();
            currentBackingBean.attachment = file;
            EmailBBImpl parentBackingBean = ((EmailBBImpl)newStack.pop()).cloneBackingBean();
            parentBackingBean.attachments.add(currentBackingBean);

            return new AddAttachmentOrCloseCommandInterfaceImpl(parentBackingBean, newStack);

        }


    }


    /**
     * Each static entry point starts a separate chain with an empty email bean and an empty stack.
     */
    public static AddRecipientsOrSetSubject to(String emailAddress) {
        return (new EmailStartInterfaceImpl(new ArrayDeque<>())).to(emailAddress);
    }


    /**
     * Starts the chain with a BCC recipient; validation is the same as for to.
     */
    public static AddRecipientsOrSetSubject bcc(String emailAddress) {
        return (new EmailStartInterfaceImpl(new ArrayDeque<>())).bcc(emailAddress);
    }


    /**
     * Starts the chain with a CC recipient; validation is the same as for to.
     */
    public static AddRecipientsOrSetSubject cc(String emailAddress) {
        return (new EmailStartInterfaceImpl(new ArrayDeque<>())).cc(emailAddress);
    }

}
