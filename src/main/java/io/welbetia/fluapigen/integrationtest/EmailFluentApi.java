package io.welbetia.fluapigen.integrationtest;

import io.welbetia.fluapigen.validation.api.Matches;
import io.welbetia.fluapigen.validation.api.NotNull;

import java.io.File;
import java.util.List;

/**
 * Spec of the email fluent api started by {@link EmailFluentApiStarter}.
 */
public class EmailFluentApi {

    /**
     * Backing bean of the email.
     */
    public interface EmailBB {

        List<AttachmentBB> attachments();

        List<RecipientBB> recipients();

        String subject();

        String body();

    }

    /**
     * Backing bean of a recipient.
     */
    public interface RecipientBB {

        RecipientKind recipientKind();

        String emailAddress();

    }

    /**
     * Backing bean of an attachment.
     */
    public interface AttachmentBB {

        File attachment();

        /**
         * optional alias name for attachment; might be null.
         */
        String attachmentName();

    }

    /**
     * Kinds of recipients.
     */
    public enum RecipientKind {
        TO,
        CC,
        BCC
    }

    /**
     * Adds a recipient.
     */
    public interface EmailStartInterface {

        AddRecipientsOrSetSubject to(@NotNull @Matches(".*[@].*") String emailAddress);

        AddRecipientsOrSetSubject cc(@NotNull @Matches(".*[@].*") String emailAddress);

        AddRecipientsOrSetSubject bcc(@NotNull @Matches(".*[@].*") String emailAddress);

    }

    /**
     * Adds more recipients or sets the subject.
     */
    public interface AddRecipientsOrSetSubject {

        EmailStartInterface and();

        AddBodyInterface withSubject(@NotNull String subject);

    }

    /**
     * Sets the body.
     */
    public interface AddBodyInterface {

        AddAttachmentOrCloseCommandInterface withBody(@NotNull String body);

    }

    /**
     * Adds an attachment or sends the email.
     */
    public interface AddAttachmentOrCloseCommandInterface {

        AddAttachmentInterface addAttachment();

        EmailBB sendEmail();

    }

    /**
     * Sets the file of the attachment.
     */
    public interface AddAttachmentFileInterface {

        AddAttachmentOrCloseCommandInterface fromFile(File file);

    }

    /**
     * Renames the attachment or sets its file.
     */
    public interface AddAttachmentInterface extends AddAttachmentFileInterface {

        AddAttachmentFileInterface withCustomName(String attachmentName);

    }

    /**
     * Command that receives the finished email. Nothing is sent: it gives back the email it is handed.
     */
    public static class SendEmailCommand {

        public static EmailBB sendEmail(EmailBB email) {
            return email;
        }

    }

}
